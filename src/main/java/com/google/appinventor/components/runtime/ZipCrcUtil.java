package com.google.appinventor.components.runtime;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;
import java.util.zip.ZipException;

final class ZipCrcUtil {
    /**
     * Computes crc32 of the central directory
     */
    static long crc32(java.io.File file) throws IOException {
        // The file is closed on every path, including when no EOCD is found.
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        try {
            EndOfCentralDirectory eocd = findEndOfCentralDirectory(raf);
            return crc32(raf, eocd);
        }finally {
            raf.close();
        }
    }

    static long crc32(RandomAccessFile raf, EndOfCentralDirectory centralDirectory) throws IOException{
        CRC32 crc = new CRC32();
        long bytesRemaining = centralDirectory.size;
        raf.seek(centralDirectory.offset);
        int readCount = (int) Math.min(16384, bytesRemaining);
        int fileLen = readCount;
        byte[] buffer = new byte[16384];
        while (true){
            // Each read is capped at the bytes left, so nothing past the directory is hashed. End
            // of file ends the loop early. A zero size reads nothing and yields a CRC of 0.
            int count = raf.read(buffer, 0, fileLen);
            if (count == -1) {
                break;
            }
            crc.update(buffer, 0, count);
            bytesRemaining -= count;
            if (bytesRemaining == 0){
                break;
            }
            fileLen = (int) Math.min(16384, bytesRemaining);
        }
        return crc.getValue();
    }

    static EndOfCentralDirectory findEndOfCentralDirectory(RandomAccessFile raf) throws IOException{
        // Scan back, looking for the End Of Central Directory field. If the zip file doesn't
        // have an overall comment (unrelated to any per-entry comments), we'll hit the EOCD
        // on the first try.
        long scanOffset = raf.length() - 22;
        if (scanOffset < 0) {
            throw new ZipException("File too short to be a zip file: " + raf.length());
        }

        // EOCD signature, read in little-endian order
        final int ENDSIG = Integer.reverseBytes(0x06054b50);
        // An EOCD comment is at most 65535 bytes, which bounds the scan. For a 100-byte file the
        // scan starts at 78 and stops at 0.
        long stopOffset = scanOffset - 65536;
        if (stopOffset < 0) {
            stopOffset = 0;
        }

        while (true) {
            raf.seek(scanOffset);
            if (raf.readInt() == ENDSIG) {
                break;
            }

            scanOffset--;
            if (scanOffset < stopOffset) {
                throw new ZipException("End Of Central Directory signature not found");
            }
        }
        // Skip the disk numbers and entry counts, then read the central directory's size and offset.
        EndOfCentralDirectory centralDirectory = new EndOfCentralDirectory();
        raf.skipBytes(2);
        raf.skipBytes(2);
        raf.skipBytes(2);
        raf.skipBytes(2);
        // The fields are little-endian. Masking with 0xFFFFFFFFL keeps values of 2^31 and above
        // positive.
        centralDirectory.size = Integer.reverseBytes(raf.readInt()) & 0xFFFFFFFFL;
        centralDirectory.offset = Integer.reverseBytes(raf.readInt()) & 0xFFFFFFFFL;
        return centralDirectory;
    }

    /**
     * Size and offset are unsigned 32-bit ZIP fields widened to long.
     */
    static class EndOfCentralDirectory {
        long size;
        long offset;
    }

}
