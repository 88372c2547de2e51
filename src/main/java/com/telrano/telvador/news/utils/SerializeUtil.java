/*
 * Saves one object to a local file with Java object serialization and reads it back, with T only
 * shaping the cast on read. Reading returns null when the file is missing or any I/O or
 * class-lookup error occurs, so callers must treat null as nothing stored. Errors are printed,
 * never thrown.
 */
package com.telrano.telvador.news.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 *
 * 将内存数据写到本地文件，并读取本地文件内容至内存
 */

public class SerializeUtil<T> {

    // T只能是序列化过的数据
    public void writeDataToFile(T data, String file) {
        ObjectOutputStream out = null;

        try {
            File ifile = new File(file);
            if (!ifile.exists()) {
                ifile.createNewFile();
            }

            // A FileOutputStream opened without append truncates the file, so each call leaves
            // only the latest object in it.
            out = new ObjectOutputStream(new FileOutputStream(ifile));
            out.writeObject(data);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // out stays null if opening the stream failed, so close is tried only on a stream that
            // exists.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public T readDataFromFile(String file) {
        ObjectInputStream in = null;
        T data = null;

        // A missing file returns null at once; a present but empty or non-serialized file instead
        // fails in the ObjectInputStream constructor and also yields null.
        if (!new File(file).exists()) {
            return data;
        }

        // The cast below is unchecked because of erasure, so a stored object of another type
        // passes here and fails with ClassCastException only where the caller uses it as T.
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            // 强制转换很重要
            data = (T) in.readObject();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }
}
