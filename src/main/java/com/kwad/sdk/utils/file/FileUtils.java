/*
 * Provides static file helpers. They produce random hex names, look up the memory page size, read
 * whole files, create files along with their parent directories, delete file trees quietly, and
 * write through a temporary file that is then renamed. They also search an int array that
 * interleaves keys and values. readBytes depends on readFully, and writeFileAtomically depends on
 * ensureFile and closeQuietly.
 */
package com.kwad.sdk.utils.file;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.SecureRandom;

final class FileUtils {

    public static final class HexConstants {
        public static final SecureRandom secureRandom = new SecureRandom();

        public static final char[] hexDigits = new char[]{
                '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        };
    }

    /**
     * Turns 16 random bytes into 32 lowercase hex characters, two per byte with the high nibble
     * first.
     */
    public static String randomHexString() {
        byte[] bytes = new byte[16];
        HexConstants.secureRandom.nextBytes(bytes);
        char[] hexDigits = HexConstants.hexDigits;
        char[] result = new char[32];
        for (int i = 0; i < 16; i++) {
            byte value = bytes[i];
            int index = i << 1;
            // The mask removes sign extension. For the byte -93 (0xA3), -93 >> 4 gives -6, and -6
            // & 0x0f gives 10, which selects 'a'. The next line then yields '3'.
            result[index] = hexDigits[(value >> 4) & 0x0f];
            result[index + 1] = hexDigits[value & 0x0f];
        }
        return new String(result);
    }

    /**
     * Asks sun.misc.Unsafe for the page size through reflection. If any step throws, it returns
     * 4096.
     */
    public static int pageSize() {
        try {
            Class<?> unsafe = Class.forName("sun.misc.Unsafe");
            Field theUnsafe = unsafe.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Method pageSizeMethod = unsafe.getDeclaredMethod("pageSize");
            pageSizeMethod.setAccessible(true);
            Object unsafeInstance = theUnsafe.get(null);
            return (Integer) pageSizeMethod.invoke(unsafeInstance);
        } catch (Throwable ignore) {
        }
        return 0x1000;
    }

    /**
     * Fills buffer[0..size) from the start of the file. If the file is shorter, the loop stops at
     * end of file and the rest of the buffer is left as it was.
     */
    public static void readFully(File file, byte[] buffer, int size) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        try {
            int offset = 0;
            int bytesRead;
            // Stops when size bytes have been read or when read returns -1 at end of file.
            while (offset < size && ((bytesRead = raf.read(buffer, offset, size - offset)) >= 0)) {
                offset += bytesRead;
            }
        } finally {
            closeQuietly(raf);
        }
    }

    public static boolean ensureFile(File file) throws IOException {
        if (file.isFile()) {
            return true;
        }
        File parent = file.getParentFile();
        // A path with no parent, such as a bare relative name, makes the result false.
        boolean result = parent != null;
        result = result && (parent.isDirectory() || parent.mkdirs());
        result = result && file.createNewFile();
        return result;
    }

    public static byte[] readBytes(File file) throws IOException {
        if (!file.isFile()) {
            // Returns null for a missing path or a directory.
            return null;
        }

        long fileLen = file.length();
        // Lengths that need more than 32 bits are rejected before the cast to int.
        if ((fileLen >> 32) != 0) {
            throw new IllegalArgumentException("file too large, path:" + file.getPath());
        }

        int size = (int) fileLen;
        byte[] data = new byte[size];
        readFully(file, data, size);

        return data;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignore) {
            }
        }
    }

    public static void deleteQuietly(File file) {
        try {
            if (file.exists()) {
                deleteRecursive(file);
            }
        } catch (Exception ignore) {
        }
    }

    private static void deleteRecursive(File file) {
        if (file.isDirectory()) {
            // Children are deleted first because File.delete cannot remove a non-empty directory.
            // If listFiles returns null, the children are skipped.
            File[] files = file.listFiles();
            if (files != null) {
                for (File childFile : files) {
                    deleteRecursive(childFile);
                }
            }
        }
        file.delete();
    }

    public static boolean writeFileAtomically(File path, byte[] data) {
        try {
            // The temporary file sits next to the target, under the target's name with ".tmp"
            // appended.
            File tempPath = new File(path.getParent(), path.getName() + ".tmp");
            if (!ensureFile(tempPath)) {
                return false;
            }
            RandomAccessFile writer = new RandomAccessFile(tempPath, "rw");
            try {
                // Setting the length first cuts off leftover bytes from an earlier, longer
                // temporary file.
                writer.setLength(data.length);
                writer.write(data);
            } finally {
                closeQuietly(writer);
            }

            // An existing target is deleted before the rename. If the delete or the rename fails,
            // the method returns false and the temporary file stays in place.
            return (!path.exists() || path.delete()) && tempPath.renameTo(path);
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Binary search over the keys stored at the even positions of {@code array}. Returns the pair
     * index whose key equals {@code key}, otherwise the highest pair index whose key is below
     * {@code key}, or {@code -1} if there is none.
     */
    public static int binarySearch(int[] array, int key) {
        // Counts key-value pairs, so a trailing odd element is ignored. For example, with
        // {1,a,5,b,9,c} and key 6: guess 1 (key 5 < 6) sets low to 2, then guess 2 (key 9 > 6)
        // sets high to 1, and the method returns 1. A key of 0 returns -1.
        int size = array.length >> 1;
        int low = 0;
        int high = size - 1;

        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even if low + high overflows int.
            int guess = (low + high) >>> 1;
            int mid = array[guess << 1];

            if (mid < key) {
                low = guess + 1;
            } else if (mid > key) {
                high = guess - 1;
            } else {
                return guess;
            }
        }
        return high;
    }

}
