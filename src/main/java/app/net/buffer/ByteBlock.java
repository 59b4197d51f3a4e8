/*
 * Holds its own copy of the first size bytes of the given array, so later writes to the source
 * array do not reach it.
 */
package app.net.buffer;

public class ByteBlock {
    public byte[] data;

    public ByteBlock(byte[] data, int size) {
        this.data = new byte[size];
        System.arraycopy(data, 0, this.data, 0, size);
    }

    public byte[] getData() {
        return data;
    }

    public int getLength() {
        return (data == null ? 0 : data.length);
    }
}
