/*
 * Stand-in for the Siemens phone's file system (com.siemens.mp.io.File), so that the MIDlet runs on
 * MicroEmulator: a working replacement on the folder of this machine that the system property
 * phone.dir names (the current folder when it is not set). Only the members that the MIDlet calls.
 */
package com.siemens.mp.io;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

public class File {

	private final Vector<RandomAccessFile> handles = new Vector<RandomAccessFile>();

	private static java.io.File path(String name) {
		String dir = System.getProperty("phone.dir");
		return new java.io.File(dir == null ? "." : dir, name);
	}

	/** Opens the file for reading and writing from its start, making it when it is missing; returns its handle. */
	public int open(String name) throws IOException {
		handles.addElement(new RandomAccessFile(path(name), "rw"));
		return handles.size() - 1;
	}

	/** Reads up to len bytes; -1 at the end of the file. */
	public int read(int handle, byte[] buffer, int offset, int len) throws IOException {
		return handles.elementAt(handle).read(buffer, offset, len);
	}

	public void write(int handle, byte[] buffer, int offset, int len) throws IOException {
		handles.elementAt(handle).write(buffer, offset, len);
	}

	public void seek(int handle, int position) throws IOException {
		handles.elementAt(handle).seek(position);
	}

	public int length(int handle) throws IOException {
		return (int) handles.elementAt(handle).length();
	}

	public void close(int handle) throws IOException {
		handles.elementAt(handle).close();
	}

	public static void delete(String name) throws IOException {
		path(name).delete();
	}
}
