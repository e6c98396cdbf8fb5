/*
 * Serializes message values to a byte stream and reads them back from a buffer. writeValue and
 * readValue recurse into lists and maps, so nested containers use the same tagged layout at every
 * depth. A read must start at a type byte and consumes exactly one value, leaving the buffer
 * positioned just after it.
 */
package app.codec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes each value as one type byte, then the value: 0 null, 1 true, 2 false, 3 Integer, 4 Long,
 * 5 Double, 6 String (UTF-8, length first), 7 List and 8 Map (size first, then the values, a Map's
 * as key, value pairs). Numbers and sizes are in the native byte order.
 */
public final class ValueCodec {
    /**
     * Shared instance; the codec has no fields, so one instance serves every caller.
     */
    public static final ValueCodec INSTANCE = new ValueCodec();

    /**
     * Example: Integer 7 becomes five bytes, type 3 and then 7 as a four-byte int, while 1024L
     * becomes type 4 and then eight bytes, so Integer and Long never share a layout.
     */
    public void writeValue(ByteArrayOutputStream stream, Object value) {
        if (value == null) {
            stream.write(0);
        } else if (value instanceof Boolean) {
            stream.write((Boolean) value ? 1 : 2);
        } else if (value instanceof Integer) {
            stream.write(3);
            write(stream, number(4).putInt((Integer) value));
        } else if (value instanceof Long) {
            stream.write(4);
            write(stream, number(8).putLong((Long) value));
        } else if (value instanceof Double) {
            stream.write(5);
            write(stream, number(8).putDouble((Double) value));
        } else if (value instanceof String) {
            // The length is the UTF-8 byte count, not the char count: "é" is written as type 6,
            // length 2, then its two bytes.
            byte[] bytes = ((String) value).getBytes(StandardCharsets.UTF_8);
            stream.write(6);
            write(stream, number(4).putInt(bytes.length));
            stream.write(bytes, 0, bytes.length);
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            stream.write(7);
            // Elements follow the size one after another, each with its own type byte, so a list
            // can mix types and hold null.
            write(stream, number(4).putInt(list.size()));
            for (Object element : list) {
                writeValue(stream, element);
            }
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            stream.write(8);
            write(stream, number(4).putInt(map.size()));
            // Entries are written in the map's iteration order; readValue rebuilds a HashMap, so
            // that order is not kept.
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                writeValue(stream, entry.getKey());
                writeValue(stream, entry.getValue());
            }
        } else {
            // null was handled first, so getClass cannot fail here; any other type, such as Float
            // or byte[], throws instead of being skipped.
            throw new IllegalArgumentException("Unsupported value: " + value.getClass().getName());
        }
    }

    public Object readValue(ByteBuffer buffer) {
        // Multi-byte reads use the buffer's own byte order, which must be the native order that
        // writeValue used. A buffer that ends early makes ByteBuffer throw
        // BufferUnderflowException.
        byte type = buffer.get();
        switch (type) {
            case 0:
                return null;
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return buffer.getInt();
            case 4:
                return buffer.getLong();
            case 5:
                return buffer.getDouble();
            case 6: {
                byte[] bytes = new byte[buffer.getInt()];
                buffer.get(bytes);
                return new String(bytes, StandardCharsets.UTF_8);
            }
            case 7: {
                int size = buffer.getInt();
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(buffer));
                }
                return list;
            }
            case 8: {
                int size = buffer.getInt();
                // Java evaluates arguments left to right, so the key is read before its value; a
                // repeated key keeps the later value.
                Map<Object, Object> map = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    map.put(readValue(buffer), readValue(buffer));
                }
                return map;
            }
            default:
                throw new IllegalArgumentException("Unknown type: " + type);
        }
    }

    /**
     * A fresh buffer for each number; after the put, its position equals the number of bytes to
     * copy.
     */
    private static ByteBuffer number(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.nativeOrder());
    }

    /**
     * Copies only bytes 0 to position, meaning exactly the number that was put.
     */
    private static void write(ByteArrayOutputStream stream, ByteBuffer number) {
        stream.write(number.array(), 0, number.position());
    }
}
