/*
 * Returns a handle to either of two database files, stored in the BaseModel singleton. Each method
 * takes the open cached handle if there is one, otherwise opens the file read-write. It then
 * checks the cache again and reopens if it is null or closed. Any exception is logged and shown as
 * a long toast through mCtx, and the method returns null if no open succeeded, so callers must
 * handle a null database.
 */
package com.priroza.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

/**
 * Opens two existing SQLite files in the priroza folder of external storage. Connections are
 * cached in BaseModel, so repeated calls share one open handle per file.
 */
public class CreateDB {
	
	/**
	 * Both folders resolve to the same priroza directory under the external storage root; only the
	 * file names differ.
	 */
	private final String DATABASE_PATH_OFFLINE = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "priroza";
	
	private final String DATABASE_FILENAME_OFFLINE = "prirozaOfflineSqlite.sqlite";
	
	private final String DATABASE_PATH_LOCAL = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "priroza";
	
	private final String DATABASE_FILENAME_LOCAL = "prirozaLocalSqlite.sqlite";
	
	private final Context mCtx;	
	
	
	public CreateDB(Context ctx) {
		this.mCtx = ctx;		
	}
	
	/**
	 * @return 返回离线数据库的数据库连接
	 */
	public SQLiteDatabase openOffineDatabase(){
		SQLiteDatabase database = null;	
		try{
	    	// An open cached handle is reused as is.
	    	if (BaseModel.getInstance().dbOfflineConn != null && BaseModel.getInstance().dbOfflineConn.isOpen()) {
	    		database = BaseModel.getInstance().dbOfflineConn;
			}
			else {
				// OPEN_READWRITE without CREATE_IF_NECESSARY fails on a missing file instead of
				// creating an empty one; the exception is caught below.
				database = SQLiteDatabase.openDatabase(DATABASE_PATH_OFFLINE + "/" + DATABASE_FILENAME_OFFLINE, null, SQLiteDatabase.OPEN_READWRITE);
				BaseModel.getInstance().dbOfflineConn = database;
			}
	    	// Second pass over the cache: a null handle is opened again, and a closed one is
	    	// closed and reopened.
	    	if (BaseModel.getInstance().dbOfflineConn == null) {//=null
	    		database = SQLiteDatabase.openDatabase(DATABASE_PATH_OFFLINE + "/" + DATABASE_FILENAME_OFFLINE, null, SQLiteDatabase.OPEN_READWRITE);
				BaseModel.getInstance().dbOfflineConn = database;
				
			}else{//不为null，需要判断数据库是否打开：isOpen()
				if (!BaseModel.getInstance().dbOfflineConn.isOpen()) {
					BaseModel.getInstance().dbOfflineConn.close();
					database = SQLiteDatabase.openDatabase(DATABASE_PATH_OFFLINE + "/" + DATABASE_FILENAME_OFFLINE, null, SQLiteDatabase.OPEN_READWRITE);
					BaseModel.getInstance().dbOfflineConn = database;
				}		
			}      		
		    if(BaseModel.getInstance().dbOfflineConn == null){
					Toast.makeText(mCtx,"数据库打开失败,请退出后重新登录系统",Toast.LENGTH_LONG).show();
		    }        	
		}catch(Exception exception){
			// database keeps whatever was assigned before the throw, so a failed first open
			// returns null.
			Log.e("openDatabase", exception.toString());
			Toast.makeText(mCtx,"数据库打开失败,请退出后重新登录系统",Toast.LENGTH_LONG).show();
			exception.printStackTrace();						
		}
		return database;
	}
	
	/**
	 * @return 返回本地数据库连接
	 */
	public SQLiteDatabase openLocalDatabase(){
		// Follows the same steps as openOffineDatabase but on the local file and dbLocalConn, so
		// any change to one method's flow has to be repeated here.
		SQLiteDatabase database = null;	
		try{
	    	if (BaseModel.getInstance().dbLocalConn != null && BaseModel.getInstance().dbLocalConn.isOpen()) {
	    		database = BaseModel.getInstance().dbLocalConn;
			}
			else {
				database = SQLiteDatabase.openDatabase(DATABASE_PATH_LOCAL + "/" + DATABASE_FILENAME_LOCAL, null, SQLiteDatabase.OPEN_READWRITE);
				BaseModel.getInstance().dbLocalConn = database;		
			}
	    	if (BaseModel.getInstance().dbLocalConn == null) {//=null
	    		database = SQLiteDatabase.openDatabase(DATABASE_PATH_LOCAL + "/" + DATABASE_FILENAME_LOCAL, null, SQLiteDatabase.OPEN_READWRITE);
	    		BaseModel.getInstance().dbLocalConn = database;
				
			}else{//不为null，需要判断数据库是否打开：isOpen()
				if (!BaseModel.getInstance().dbLocalConn.isOpen()) {
					BaseModel.getInstance().dbLocalConn.close();
					database = SQLiteDatabase.openDatabase(DATABASE_PATH_LOCAL + "/" + DATABASE_FILENAME_LOCAL, null, SQLiteDatabase.OPEN_READWRITE);
					BaseModel.getInstance().dbLocalConn = database;
				}		
			}      		
		    if(BaseModel.getInstance().dbLocalConn == null){
					Toast.makeText(mCtx,"数据库打开失败,请退出后重新登录系统",Toast.LENGTH_LONG).show();
		    }        	
		}catch(Exception exception){
			Log.e("openDatabase", exception.toString());
			Toast.makeText(mCtx,"数据库打开失败,请退出后重新登录系统",Toast.LENGTH_LONG).show();
			exception.printStackTrace();						
		}
		return database;
	}
	
}
