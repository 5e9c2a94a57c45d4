/*
 * Writes text to a file and copies one file to another, creating any missing parent folders first
 * and overwriting files that already exist. Each stream is opened and closed within its call.
 * writeFile reports success as a boolean. copyFile returns nothing: a source that is not a regular
 * file ends it at once, and an I/O error is printed and swallowed, so a caller cannot tell a
 * failed copy from one that worked.
 */
package com.zentatix.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * 文件读写
 */
public class FileUtils {

    /**
     * 把文本写入文件（UTF-8，覆盖），目录不存在时创建
     *
     * @param content  文本
     * @param filePath 文件路径
     */
    public static boolean writeFile(String content, String filePath) {
        // A null path gives false before anything touches the disk; a null content is not rejected
        // but written out as an empty file.
        if (filePath == null) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        // Only a missing parent chain is created; a bare file name has no parent and is opened
        // relative to the working directory.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Writer writer = null;
        try {
            // The false flag truncates an existing file instead of appending, and the explicit
            // UTF-8 writer keeps the bytes independent of the platform charset.
            writer = new OutputStreamWriter(new FileOutputStream(file, false), "UTF-8");
            writer.write(content == null ? "" : content);
            writer.flush();
            // True is returned once write and flush succeed; an error while closing in the finally
            // block is only printed and leaves that result as it is.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 复制文件。目标是文件夹（已存在或以分隔符结尾）时，复制到其中并保留原文件名
     */
    public static void copyFile(String srcPath, String destPath) {
        File src = new File(srcPath);
        if (!src.isFile()) {
            return;
        }
        File dest = new File(destPath);
        // The destination counts as a folder when it already is a directory or its path ends in
        // the separator: for src /x/p.txt and dest /a/b/ the copy goes to /a/b/p.txt, with /a/b
        // created if missing.
        if (dest.isDirectory() || destPath.endsWith(File.separator)) {
            dest.mkdirs();
            dest = new File(dest, src.getName());
        } else if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 only at end of stream, and only the len bytes it filled are written,
            // because the last read usually fills the 8 KB buffer only in part.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
