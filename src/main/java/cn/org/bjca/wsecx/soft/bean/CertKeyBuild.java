/*
 * Converts a CertKey to a length-prefixed byte layout and back, and builds one from separate
 * fields. The layout is one byte of certificate type, one byte of key use, then the public key,
 * private key and certificate, each as a 4-byte big-endian length followed by that many bytes.
 * getCert(byte[]) reads the same fields in the same order, so both methods must change together.
 */
package cn.org.bjca.wsecx.soft.bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * <h3>证书密钥对象的序列化与构建</h3>
 */
public class CertKeyBuild {
	
	/**
	 * 获取字节数组证书
	 * @Title: getByteCert 
	 * @param certKey 证书密钥对象
	 * @return 序列化后的字节数组，密钥用途不是1或2时返回null
	 * @throws IOException
	 */
	public static byte[] getByteCert(CertKey certKey)throws IOException{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
		byte[] byte_;
		// Checked before anything is written, so an unsupported key use yields null, not a partial
		// array.
		if(certKey.getKeyUse()!=1&&certKey.getKeyUse()!=2){
			return null;
		}
		//证书类型
		dos.write(certKey.getCertType());
		//密钥用途
		dos.write(certKey.getKeyUse());
		//公钥长度
		if(certKey.getPubKey()!=null){
			int pubKeyLength = certKey.getPubKey().length;
			dos.writeInt(pubKeyLength);
			byte_ = certKey.getPubKey();
			dos.write(byte_, 0, pubKeyLength);
		}else{
			// A missing array is written as length 0. For example, a 3-byte public key and no
			// private key or certificate gives 2 + (4+3) + 4 + 4 = 17 bytes.
			dos.writeInt(0);
		}
		//私钥长度
		if(certKey.getPriKey()!=null){
			int priKeyLength = certKey.getPriKey().length;
			dos.writeInt(priKeyLength);
			byte_ = certKey.getPriKey();
			dos.write(byte_, 0, priKeyLength);
		}else{
			dos.writeInt(0);
		}
		
		//证书长度
		if(certKey.getCert()!=null){
			dos.writeInt(certKey.getCert().length);
			byte_ = certKey.getCert();
			dos.write(byte_, 0, byte_.length);
		}else{
			dos.writeInt(0);
		}
		dos.flush();
		bos.flush();
		// The buffer is taken after the flushes so every byte written through the data stream is
		// included.
		byte[] data = bos.toByteArray();
		dos.close();
		bos.close();
		
		
		return data;
	}
	
	/**
	 * 将字节数组转换证书密钥对象
	 * @Title: getCert
	 * @param byteCert 序列化后的证书密钥
	 * @return 证书密钥对象，输入为null时返回null
	 * @throws IOException
	 */
	public static CertKey getCert(byte[] byteCert)throws IOException{
		CertKey certKey = new CertKey();
		if(byteCert!=null){
			ByteArrayInputStream bis = new ByteArrayInputStream(byteCert);
			DataInputStream dis = new DataInputStream(bis);
			byte[] v;
			//证书类型
			certKey.setCertType(dis.read());
			//密钥用途
			certKey.setKeyUse(dis.read());
			// Each section is read only while bytes remain, so input holding just the two header
			// bytes still yields a CertKey with null arrays.
			if(dis.available()>0){
				//公钥长度
				int pubKeyLength = dis.readInt();
				// A length of 0 leaves the field null, matching how getByteCert writes a null
				// array.
				if(pubKeyLength>0){
					v = new byte[pubKeyLength];
					dis.read(v);
					certKey.setPubKey(v);
					//证书公钥
				}
			}
			
			if(dis.available()>0){
				//私钥长度
				int priKeyLength = dis.readInt();
				if(priKeyLength>0){
					v = new byte[priKeyLength];
					dis.read(v);
					certKey.setPriKey(v);
					//证书私钥
				}
			}
			
			if(dis.available()>0){
				//证书长度
				int certLenght = dis.readInt();
				if(certLenght>0){
					v = new byte[certLenght];
					dis.read(v);
					certKey.setCert(v);
					//证书
				}
			}
			
			dis.close();
			bis.close();
			return certKey;
		}else{
			return null;
		}
	}
	
	/**
	 * 由各字段构建证书密钥对象
	 * @Title: getCert 
	 * @param certType 
	 * @param keyUse
	 * @param priKey
	 * @param pubKey
	 * @param cert
	 */
	public static CertKey getCert(int certType,
			int keyUse,byte[] priKey,byte[] pubKey,
			byte[] cert){
		// Unlike getByteCert, no key use check is made here; any values are stored as given.
		CertKey certKey = new CertKey();
		certKey.setCertType(certType);
		certKey.setKeyUse(keyUse);
		certKey.setPriKey(priKey);
		certKey.setPubKey(pubKey);
		certKey.setCert(cert);
		return certKey;
	}
}
