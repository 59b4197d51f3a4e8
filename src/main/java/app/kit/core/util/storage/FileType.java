package app.kit.core.util.storage;

/**
 * The folders the SDK writes files into, each under the SDK's storage root.
 */
public enum FileType {
    TYPE_TEMP("temp");

    private final String folder;

    FileType(String folder) {
        this.folder = folder;
    }

    public String getFolder() {
        return folder;
    }
}
