/*
 * Writes a string to a file as UTF-8, replacing any earlier content, and logs the path.
 */
package com.privilia.ec.feed.support;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FileWrite {
	
	private static final Log LOG = LogFactory.getLog(FileWrite.class);
	
	
	public void writeXml(String content,String path) throws IOException {
		FileOutputStream fos = new FileOutputStream(path);
		OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");
		try {
			osw.write(content);
			LOG.info("CreateIndex path:" + path);
			osw.flush();
		} finally {
			// Closing the writer also closes the file stream, even when the write fails.
			osw.close();
		}
	}
}
