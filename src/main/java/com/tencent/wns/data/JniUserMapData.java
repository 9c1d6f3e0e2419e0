package com.tencent.wns.data;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public class JniUserMapData extends JceStruct {
	static Map<String, byte[]> cache_data;
	public Map<String, byte[]> data = null;
	
	public JniUserMapData() {
	}
	
	public JniUserMapData(Map<String, byte[]> data) {
		this.data = data;
	}
	
	public void writeTo(JceOutputStream os) {
		if (data != null) {
			// Written at tag 0, the same tag readFrom reads. A null map writes nothing.
			os.write(data, 0);
		}
	}
	
	public void readFrom(JceInputStream is) {		
		// cache_data is a one-entry sample map that gives the JCE reader the key and value types.
		// It is built once and shared by all instances.
		if (cache_data == null) {
			cache_data = new HashMap<String, byte[]>();
			String key = "";
			byte[] value = null;
			
			value = new byte[1];
			value[0] = 0;
			cache_data.put(key, value);
		}
		// false marks tag 0 as optional.
		data = (Map<String, byte[]>) is.read(cache_data, 0, false);
	}

}
