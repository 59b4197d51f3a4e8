/*
 * Tracks which server address to try for a key. It walks a primary list in order, giving each
 * entry retryLimit attempts, and falls back to a default list once the primary list is used up.
 * Callers report each failure with advance and read the next address from getCurrentLink; setLinks
 * restarts the walk. All state sits in public fields, and the class is Serializable.
 */
package app.net.lookup;

import java.io.Serializable;

public final class ServerData implements Serializable {
    public int retryCount;
    public int moveIndex;
    /**
     * Set only by getCurrentLink. It is true while addresses come from defLinks.
     */
    public boolean useDef;
    public String key;
    public String[] links;
    public String[] defLinks;
    public int retryLimit;

    public ServerData(String key, String[] links, String[] defLinks, int retryLimit) {
        this.key = key;
        this.links = links;
        this.defLinks = defLinks;
        this.retryLimit = retryLimit;
    }

    /**
     * Sets a new list and restarts at its first entry with a fresh retry count. useDef keeps its
     * value until getCurrentLink runs again.
     */
    public void setLinks(String[] links) {
        this.links = links;
        this.moveIndex = 0;
        this.retryCount = 0;
    }

    /**
     * With two links and retryLimit 2, calls 1 to 3 return true and call 4 returns false. Call 2
     * moves moveIndex to 1, and call 4 finds the last link used up, so links becomes null. A
     * retryLimit of 1 or less moves on with every call.
     */
    public boolean advance() {
        boolean valid = (this.links != null && this.links.length > 0);
        // In default mode the primary list is null or empty, so this returns false and counts
        // nothing.
        if (this.useDef) {
            return valid;
        }

        if (valid) {
            this.retryCount += 1;
            if (this.retryCount >= this.retryLimit) { // 大于等于重试上限
                this.retryCount = 0;
                if (this.moveIndex < this.links.length - 1) {
                    this.moveIndex = (this.moveIndex + 1) % this.links.length;
                } else { // 所有链接都已到达重试上限
                    this.links = null;
                    return false;
                }
            }
        } else {
            this.links = null;
            return false;
        }

        return true;
    }

    /**
     * Switches to defLinks once links is null. The index is taken modulo the default count: after
     * the example above, moveIndex 1 with three defaults picks defLinks[1].
     */
    public String getCurrentLink() {
        if (this.links != null && this.links.length > 0) {
            this.useDef = false;
            return this.links[this.moveIndex];
        }

        if (this.defLinks != null && this.defLinks.length > 0) {
            this.useDef = true;
            return this.defLinks[this.moveIndex % this.defLinks.length];
        }

        return null;
    }

    /**
     * A null or empty array is ignored, so the previous defaults stay in place.
     */
    public void setDefLinks(String[] defLinks) {
        if (defLinks != null && defLinks.length != 0) {
            this.defLinks = defLinks;
        }
    }

    public int getDefLinkCount() {
        return (this.defLinks != null) ? this.defLinks.length : 0;
    }

    public int getLinkCount() {
        return (this.links != null) ? this.links.length : 0;
    }

    @Override
    public String toString() {
        return "ServerData{" +
                "moveIndex=" + moveIndex +
                ", linkCount=" + this.getLinkCount() +
                ", defLinkCount=" + this.getDefLinkCount() +
                ", useDef=" + useDef +
                ", retryCount=" + retryCount +
                ", retryLimit=" + retryLimit +
                ", key=" + key +
                '}';
    }
}
