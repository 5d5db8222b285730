/*
 * Creates, checks, deletes and writes files under one shared base path, which starts as the
 * external storage root; inputSD uses the directory and file helpers to copy a stream onto
 * storage.
 */
package com.priroza.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class  FileUtils {
	 //sd卡路径
	    public static String SDPath = Environment.getExternalStorageDirectory()+"/";
	
	    
	    public String getSDPath(){
	        return SDPath; 
	    }
	
	    public void setSDPath(String path){ 
	        SDPath = path; 
	    }
	
	     //创建文件
	    public static File createSDFile(String fileName) throws IOException{ 
	        File file = new File(SDPath + fileName);
	     file.createNewFile(); 
	    
	     return file; 
	    }
    
     //创建文件夹
    public static File createSDDir(String dirName){ 
	     File dir = new File(SDPath + dirName);
	     // mkdir makes only the last level, so a nested name needs its parents to exist already.
	     dir.mkdir();
	     return dir;
    }

     //判断文件是否存在
    public static boolean isFileExist(String fileName){ 
	     File file = new File(SDPath + fileName);
	     return file.exists(); 
    }

    /**
	* 删除文件 
	*/ 
    public static boolean deleteFileExist(String fileName){ 
	     File file = new File(SDPath + fileName);
	     return file.delete();
	} 
    
    public static File inputSD(String filepath,String fileName, InputStream inputStream){
    	OutputStream outputStream = null;
    	File file = null;
    	try {
    		createSDDir(filepath);
			// filepath is joined straight to fileName, e.g. "down/" and "a.apk" give SDPath +
			// "down/a.apk"; createNewFile leaves an existing file in place and FileOutputStream
			// then truncates it.
			file = createSDFile(filepath+fileName);
			outputStream = new FileOutputStream(file);
			
			int read = 0;
			byte[] bites = new byte[1024];
			long totalRead = 0;
			while((read = inputStream.read(bites)) != -1){
				totalRead += read ;
		        Log.i("ssss", "读取的进度:" + totalRead);
				outputStream.write(bites,0,read);
			}
			outputStream.flush();
		} catch (IOException e) {
			e.printStackTrace();
			file = null;
		}finally{
			try {
				if(outputStream!=null){
					outputStream.close();
				}
				// The caller's stream is closed here too, so it cannot be reused after this call.
				if(inputStream!=null){
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();  
			}
		}
    	// After an IOException this returns null, so a partly written file is never handed on.
    	return file ;
    }
}
