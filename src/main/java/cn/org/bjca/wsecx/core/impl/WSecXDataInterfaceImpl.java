/*
 * Passes named-data operations to the wireless interface after argument checks, and reports bad
 * names or data as code 1020. deleteData returns it, and readData throws it. Only deleteData
 * checks the shared ContainerConfig login flag, returning 1001 when not logged in. Listing,
 * reading and writing go to the device without that check.
 */
package cn.org.bjca.wsecx.core.impl;

import cn.org.bjca.wsecx.interfaces.BJCAWirelessInterface;
import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.outter.WSecXDataInterface;
import cn.org.bjca.wsecx.outter.res.ContainerConfig;

import java.util.Vector;

public class WSecXDataInterfaceImpl implements WSecXDataInterface {

	private BJCAWirelessInterface wirelessInterface;
	private ContainerConfig config;
	
	public WSecXDataInterfaceImpl(BJCAWirelessInterface wirelessInterface,ContainerConfig config){
		this.wirelessInterface=wirelessInterface;	
		this.config = config;
	}

	@Override
	public int deleteData(String fileName) {
		if(!config.isLogin())
			return 1001;
		if(fileName == null||fileName.equals("")){
			return 1020;
		}
		return wirelessInterface.deleteFile(fileName);
	}

	
	@Override
	public Vector<String> findDataList() {
		// A null list from the device becomes an empty Vector, so callers can iterate the result
		// without a null check.
		Vector<String> vec = wirelessInterface.getFileList();
		if(vec==null)
			return new Vector<String>();
		else
			return vec;
	}

	@Override
	public byte[] readData(String fileName) throws WSecurityEngineException {
		if(fileName == null||fileName.equals("")){
			throw new WSecurityEngineException(1020, "readData param error");
		}
		byte[] data = wirelessInterface.readFile(fileName);
		return data;
	}

	@Override
	public int writeData(String fileName, byte[] data) {
		if(fileName == null||fileName.equals("")||data==null){
			return 1020;
		}
		return wirelessInterface.writeFile(fileName, data); 
	}

}
