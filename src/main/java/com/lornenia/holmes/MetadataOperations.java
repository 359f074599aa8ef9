/*
 * Stores and reads two URLs per file as user-defined extended file attributes, so a JSON file in
 * the store carries its own address and an optional linked one. Values are encoded and decoded
 * with the platform default charset, so a JVM with a different default can read non-ASCII
 * characters differently. Every failure, including a file store without user-defined attribute
 * support, is only logged at debug level: writes do nothing, and reads return an empty map or
 * null.
 */
package com.lornenia.holmes;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.UserDefinedFileAttributeView;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class MetadataOperations 
{
	private static final Logger LOG = Logger.getLogger(MetadataOperations.class.getName());
	
    public static void writeMetaData(Path path, String ownUrl, String linkedUrl) 
    {
        try
        {
            // Attributes are stored as file.own_url and file.linked_url; the own URL is written
            // first, so a failure on the second write leaves only that one.
            if (Files.getFileStore(path).supportsFileAttributeView(UserDefinedFileAttributeView.class))
            {
                UserDefinedFileAttributeView udfav = Files.getFileAttributeView(path, UserDefinedFileAttributeView.class);
                udfav.write("file." + OWN_URL, Charset.defaultCharset().encode(ownUrl));
                udfav.write("file." + LINKED_URL, Charset.defaultCharset().encode(linkedUrl));
 
                // Print userDefinedAttributes
                for (String name : udfav.list())
                {
                    LOG.debug(udfav.size(name) + " " + name);
                }
            }
            else
            {
                LOG.debug(path.toAbsolutePath().toString() + ", Doesn't support user defined attributes.");
            }
        } catch (Exception e) 
        {
            LOG.debug(e);
        }
    }
 
    /**
     * Returns every user-defined attribute on the file, not only the two URLs, keyed by its stored
     * name.
     */
    public static Map<String,String> readMetaData(Path path) 
    {
    	Map<String,String> customAttributes = new HashMap<String, String>();
        try 
        {
            if (Files.getFileStore(path).supportsFileAttributeView(UserDefinedFileAttributeView.class)) 
            {
                UserDefinedFileAttributeView udfav = Files.getFileAttributeView(path, UserDefinedFileAttributeView.class);
                for (String name : udfav.list()) 
                {
                    int size = udfav.size(name);
                    ByteBuffer bb = ByteBuffer.allocateDirect(size);
                    udfav.read(name, bb);
                    // read leaves the position at the end of the data; flip sets the limit there
                    // and rewinds, and without it decode would return an empty string.
                    bb.flip();
                    String value = Charset.defaultCharset().decode(bb).toString();
                    customAttributes.put(name, value);
                }
            }
            else 
            {
                LOG.debug(path.toAbsolutePath().toString() + ", Doesn't support user defined attributes.");
            }
        }
        catch (Exception e) 
        {
            LOG.debug(e);
        }
        return customAttributes;
    }
 
    public static void writeMetaData(String path, String ownUrl, String linkedUrl) 
    {
        writeMetaData(Paths.get(path), ownUrl, linkedUrl);
    }
 
    public static Map<String,String> readMetaData(String path) {
        return readMetaData(Paths.get(path));
    }
    
    /**
     * Returns null when the attribute is absent or the metadata could not be read, and
     * insertProduct then skips the file.
     */
    public static String getOwnUrl(Path path)
    {
    	String key = "file." + OWN_URL;
    	Map<String,String> map = readMetaData(path);
    	if(map.containsKey(key))
    	{
    		return map.get(key);
    	}
    	return null;
    }
    
    public static String getLinkedUrl(Path path)
    {
    	String key = "file." + LINKED_URL;
    	Map<String,String> map = readMetaData(path);
    	if(map.containsKey(key))
    	{
    		return map.get(key);
    	}
    	return null;
    }
    
    public static String getOwnUrl(String path)
    {
        return getOwnUrl(Paths.get(path));
    }
 
    public static String getLinkedUrl(String path) 
    {
        return getLinkedUrl(Paths.get(path));
    }
 
    private static final String OWN_URL = "own_url";
    private static final String LINKED_URL = "linked_url";
}
