/*
 * Reads and writes the fixed 128-byte header of a .fhr file in ByteBuffer's default big-endian
 * order. write() builds a fresh header from the fields, attachMid() patches only the mid slot of
 * an existing file, and readHeader() fills the fields back and sets dataOffset to where samples
 * start. Text fields are stored as zero-padded UTF-8 and read back up to the first zero byte.
 */
package com.renvitec.fetal.sdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * 胎心数据文件 (.fhr) 的文件头: 固定 HEADER_LENGTH 字节, 其后为 6 字节一帧的采样。
 * 头部: 魔数 "FHR1", 两个报告编号 (int), 开始时间 (long), 设备号 (32 字节) 与报告 mid (64 字节)。
 */
public class FhrFileWriter {

    public static final int HEADER_LENGTH = 128;
    private static final byte[] MAGIC = {'F', 'H', 'R', '1'};
    private static final int DEVICE_OFFSET = 20;
    private static final int DEVICE_LENGTH = 32;
    /**
     * Layout: magic at bytes 0-3, reportId 4-7, userId 8-11, startTime 12-19, device name 20-51,
     * mid 52-115; bytes 116-127 stay zero.
     */
    private static final int MID_OFFSET = DEVICE_OFFSET + DEVICE_LENGTH;
    private static final int MID_LENGTH = 64;

    public int reportId;
    public int userId;
    public String deviceName;
    public long startTime;
    public String mid;
    /** 采样数据在文件中的起始位置 */
    public long dataOffset = HEADER_LENGTH;
    /**
     * True after the four-argument constructor or after a readHeader() that found the magic.
     */
    private boolean valid;

    public FhrFileWriter() {
    }

    public FhrFileWriter(int reportId, int userId, String deviceName, long startTime) {
        this.reportId = reportId;
        this.userId = userId;
        this.deviceName = deviceName;
        this.startTime = startTime;
        this.valid = true;
    }

    /** 写入 (覆盖) 文件头 */
    public void write(File file) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(HEADER_LENGTH);
        buffer.put(MAGIC).putInt(reportId).putInt(userId).putLong(startTime);
        buffer.put(fixed(deviceName, DEVICE_LENGTH));
        buffer.put(fixed(mid, MID_LENGTH));
        // Opened without append, so the file is cut down to just the header and any samples
        // already after it are lost.
        try (FileOutputStream os = new FileOutputStream(file, false)) {
            os.write(buffer.array());
        }
    }

    /** 把报告 mid 写入已有文件头 */
    public static void attachMid(File file, String mid) throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // Files shorter than a header are refused; only the 64 mid bytes are overwritten, and
            // the rest of the file stays as it was.
            if (raf.length() < HEADER_LENGTH) throw new IOException("no fhr header: " + file);
            raf.seek(MID_OFFSET);
            raf.write(fixed(mid, MID_LENGTH));
        }
    }

    /** 读取文件头; 不是 .fhr 文件头时 isValid 为 false, 数据从文件开头读 */
    public void readHeader(File file) {
        valid = false;
        // Reset first, so a short file, a read error or a wrong magic leaves isValid false and
        // samples are read from byte 0.
        dataOffset = 0;
        byte[] header = new byte[HEADER_LENGTH];
        try (FileInputStream is = new FileInputStream(file)) {
            int read = 0;
            // Loops because read() may return fewer bytes than asked for; reaching end of file
            // before 128 bytes counts as no header.
            while (read < HEADER_LENGTH) {
                int n = is.read(header, read, HEADER_LENGTH - read);
                if (n < 0) return;
                read += n;
            }
        } catch (IOException e) {
            return;
        }
        if (!Arrays.equals(Arrays.copyOf(header, MAGIC.length), MAGIC)) return;
        // Starts after the magic, so the first getInt reads bytes 4-7.
        ByteBuffer buffer = ByteBuffer.wrap(header, MAGIC.length, HEADER_LENGTH - MAGIC.length);
        reportId = buffer.getInt();
        userId = buffer.getInt();
        startTime = buffer.getLong();
        deviceName = text(header, DEVICE_OFFSET, DEVICE_LENGTH);
        mid = text(header, MID_OFFSET, MID_LENGTH);
        dataOffset = HEADER_LENGTH;
        valid = true;
    }

    public boolean isValid() {
        return valid;
    }

    private static byte[] fixed(String value, int length) {
        byte[] out = new byte[length];
        if (value != null) {
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            // Strings longer than the slot are cut at the byte limit; null or shorter strings are
            // zero-padded.
            System.arraycopy(bytes, 0, out, 0, Math.min(bytes.length, length));
        }
        return out;
    }

    private static String text(byte[] src, int offset, int length) {
        // Stops at the first zero byte or at the slot end, so a value that fills the whole slot is
        // read back whole.
        int end = offset;
        while (end < offset + length && src[end] != 0) end++;
        return new String(src, offset, end - offset, StandardCharsets.UTF_8);
    }
}
