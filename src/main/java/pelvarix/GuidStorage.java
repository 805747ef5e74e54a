/*
 * Stores one GUID string in a text file at external storage's
 * Android/data/pelvarix006/vpadnguid006 and reads it back. getGuidFile builds that path and
 * creates its directory on each call, so saveGuid and loadGuid both reach the same file through
 * it. saveGuid first wipes a pelvarix006 folder at the storage root with deleteRecursive, then
 * overwrites the file with the GUID, logging or swallowing any exception instead of throwing it.
 * loadGuid returns the file's lines joined with no separators, or null when the file is absent or
 * unreadable or an I/O error occurs.
 */
package pelvarix;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

/**
 * Keeps one GUID string in a file on external storage, under the fixed name pelvarix006/vpadnguid006.
 */
public final class GuidStorage
{
    /**
     * Always returns a File, never null, and has the side effect of creating the directory, so
     * even a load creates it.
     */
    private static File getGuidFile()
    {
        File file = null;
        File dir = null;
        File externalDir = null;
		String dataPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/";
        // The leading slash does not escape the parent, so the file ends up at
        // <external>/Android/data/pelvarix006/vpadnguid006.
        String dirName = (new StringBuilder()).append("/").append("pelvarix006").toString();

        externalDir = new File(dataPath);
        dir = new File(externalDir, dirName);

        // The mkdirs result is ignored; it is false both when the directory already exists and
        // when creation fails, and the File is returned either way.
        dir.mkdirs();
        file = new File(dir, "vpadnguid006");

        return file;
    }

    public static void saveGuid(String guid)
    {
        PrintStream printstream = null;
        try{
        File dir = null;
		String dirName = (new StringBuilder()).append("/").append("pelvarix006").toString();
		// This pelvarix006 directory sits at the external storage root, not under Android/data, and
		// is removed with all its contents before every save.
		dir = new File(Environment.getExternalStorageDirectory(), dirName);
        if(dir.exists()){  
        	deleteRecursive(dir);
        }

        File file;
        file = getGuidFile();

        if(!file.exists())
        {
        	file.createNewFile();
        }

        try{
        	 // FileOutputStream truncates any existing contents, so the file holds only the latest
        	 // GUID; a null guid is printed as the four characters "null".
        	 printstream = new PrintStream(new FileOutputStream(file));

             printstream.print(guid);
             printstream.close();
        }
        catch (FileNotFoundException e)
        {
        	// Returning here still runs the finally block, so the stream is closed at most once
        	// more.
        	VponLog.warn("VponGuid", "saveGuid throw FileNotFoundException", e);//fe file not found
            if(printstream != null)
                printstream.close();
            return;
        }
        finally
        {

            // Closing an already closed PrintStream has no effect, so the second close after a
            // normal write is harmless.
            if(printstream != null)
                printstream.close();
        }
		} catch (IOException e) {
			// IO failures are silently ignored
        } catch (NullPointerException e) {
























            VponLog.warn("VponGuid", "saveGuid throw NullPointerException", e);
        } catch (Exception e) {
            VponLog.warn("VponGuid", "saveGuid throw Exception", e);
        }
    }

    public static String loadGuid()
    {
    	String guid = null;
        FileInputStream fileinputstream = null;
        File file = getGuidFile();
        // Because getGuidFile never yields null, this branch is taken only when the file exists.
        if(file == null || file.exists())
        {
            if(file.canRead())
                {
                    InputStreamReader inputstreamreader = null;
                    try
                    {
                        fileinputstream = new FileInputStream(file);
                        inputstreamreader = new InputStreamReader(fileinputstream, "UTF-8");
                        BufferedReader bufferedreader = new BufferedReader(inputstreamreader);
                        StringBuffer stringbuffer = new StringBuffer();
                        String line;
                        // readLine strips line terminators, so a file holding "abc\ndef" loads as
                        // "abcdef", and an empty file loads as "".
                        while((line = bufferedreader.readLine()) != null) 
                            stringbuffer.append(line);

                        guid = stringbuffer.toString();
                        // Closing the BufferedReader also closes the reader and stream it wraps;
                        // the finally block closes them again, each in its own try so one failure
                        // doesn't skip the other.
                        bufferedreader.close();
                    }
                    catch(UnsupportedEncodingException e)
                    {
                    	VponLog.warn("VponGuid", "loadGuid throw UnsupportedEncodingException", e);//uee unsupported encoding
                        guid = null;
                    }
                    catch(FileNotFoundException e) {
						guid = null;
                        VponLog.warn("VponGuid", "loadGuid throw FileNotFoundException", e);//fe file not found
                    } catch (IOException e) {
                        VponLog.warn("VponGuid", "loadGuid throw IOException", e);//ioe io exception
                        guid = null;
                    }
                    finally
                    {
                        try
                        {
                            if(fileinputstream != null)
                                fileinputstream.close();
                        } catch (IOException e) {
                            VponLog.warn("VponGuid", "loadGuid in.close throw IOException", e);//ioe io exception
                        }
                        try
                        {
                            if(inputstreamreader != null)
                                inputstreamreader.close();
                        }
                        catch(IOException e) {
                            VponLog.warn("VponGuid", "loadGuid ir.close throw IOException", e); //ioe io exception
                        }
                    }
                }
        }

        return guid;
    }
    
    /**
     * Deletes depth-first and returns only the final delete result, ignoring failures on children.
     * For a plain file listFiles yields null, so the method returns true and leaves the file in
     * place.
     */
    private static boolean deleteRecursive(File fileOrDirectory) {
	      if (fileOrDirectory.exists()) //檢查檔案或目錄是否存在
	       {
	       File[] childFile = fileOrDirectory.listFiles();  //取得檔案或目錄清單
	       if (childFile==null){   //若無法取得清單，回傳true，並結束
	       return true;
	    }

	      for (int i = 0;i < childFile.length;i++){   
	          if (childFile[i].isDirectory())//檢查是否為目錄
	             deleteRecursive(childFile[i]);//呼叫deleteRecursive方法刪除子檔案或目錄
	          else
	             childFile[i].delete();//刪除檔案
	       }

	    }
	   // A path that does not exist skips the walk and reaches this delete, which then returns
	   // false.
	   return fileOrDirectory.delete();//刪除目錄，並回傳結果
	}
}
