/*
 * Maps a file name to a drawable id by its extension, with a fallback icon for anything not
 * listed. The one static method keeps no state, so the same name and flag always give the same id.
 */
package app.kit.sdk.util.file;

import app.message2.Drawable;

import java.util.Locale;

/**
 * The icon of a file message, chosen by the file name's extension.
 */
public class FileIcons {

    /**
     * @param preview true where an unknown type shows the preview variant of the unknown icon
     */
    public static int resolve(String fileName, boolean preview) {
        // Lowercasing with Locale.US lets "Report.PDF" match "pdf" whatever the device locale is,
        // and a null name becomes "" so that it reaches the default branch.
        String name = fileName == null ? "" : fileName.toLowerCase(Locale.US);
        // lastIndexOf gives -1 when there is no dot, so the whole name is taken as the extension:
        // "readme" falls to the default, "a.tar.gz" yields "gz", and a trailing dot yields "",
        // which also falls to the default.
        String ext = name.substring(name.lastIndexOf('.') + 1);
        switch (ext) {
            case "doc":
            case "docx":
                return Drawable.ysf_message_file_icon_doc;
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
            case "webp":
                return Drawable.ysf_message_file_icon_jpg;
            case "key":
                return Drawable.ysf_message_file_icon_key;
            case "mp3":
            case "wav":
            case "aac":
            case "amr":
                return Drawable.ysf_message_file_icon_mp3;
            case "mp4":
            case "mov":
            case "avi":
            case "3gp":
                return Drawable.ysf_message_file_icon_mp4;
            case "pdf":
                return Drawable.ysf_message_file_icon_pdf;
            case "ppt":
            case "pptx":
                return Drawable.ysf_message_file_icon_ppt;
            case "txt":
                return Drawable.ysf_message_file_icon_txt;
            case "xls":
            case "xlsx":
                return Drawable.ysf_message_file_icon_xls;
            case "zip":
            case "rar":
            case "7z":
                return Drawable.ysf_message_file_icon_zip;
            default:
                return preview ? Drawable.ysf_message_file_icon_unknown_preview : Drawable.ysf_message_file_icon_unknown;
        }
    }
}
