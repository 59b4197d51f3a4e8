package app.net.buffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ByteBlockTest {

    @Test
    public void copiesTheFirstBytes() {
        byte[] buffer = {1, 2, 3, 4};
        ByteBlock block = new ByteBlock(buffer, 3);
        buffer[0] = 9;
        assertArrayEquals(new byte[] {1, 2, 3}, block.getData());
        assertEquals(3, block.getLength());
    }
}
