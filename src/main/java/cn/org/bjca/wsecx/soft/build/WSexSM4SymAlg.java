/*
 * Wraps SM4Cipher for symmetric encryption with a 16-byte key, given directly or derived from a
 * password by generateKey, in which case the String overloads delegate to the byte-key methods.
 * Both byte-key methods reject null data with error 1020, and other key lengths or cipher
 * exceptions with error 1028.
 */
package cn.org.bjca.wsecx.soft.build;

import org.bouncycastle.crypto.PBEParametersGenerator;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.generators.PKCS12ParametersGenerator;
import org.bouncycastle.crypto.params.DESedeParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.soft.crypto.SM4Cipher;

public class WSexSM4SymAlg implements IWSexSymAlg
{
	public byte[] decrypt(byte[] data, byte[] key, int enc, int sym, byte[] iv) throws WSecurityEngineException
	{
		if(data==null) {
			throw new WSecurityEngineException(1020,"对称算法数据为空"+data);
		}
		// A null key throws NullPointerException here, before the cipher is built.
		if(key.length!=16) {
			throw new WSecurityEngineException(1028,"对称算法KEY算法长度异常"+key.length);
		}
		try
		{
			SM4Cipher e = new SM4Cipher();
			return e.decrypt(2, key, iv, data);
		}
		catch (Exception ex)
		{
			// Any exception from SM4Cipher is reported as 1028, keeping only its message text.
			throw new WSecurityEngineException(1028,"对称KEY异常:"+ex.getMessage());
		}
	}

	public byte[] encrypt(byte[] data, byte[] key, int enc, int sym, byte[] iv) throws WSecurityEngineException
	{
		if(data==null) {
			throw new WSecurityEngineException(1020,"SM4对称算法数据为空"+data);
		}
		if(key.length!=16) {
			throw new WSecurityEngineException(1028,"SM4对称算法KEY算法长度异常"+key.length);
		}
		try
		{
			SM4Cipher e = new SM4Cipher();
			return e.encrypt(2, key, iv, data);
		}
		catch (Exception ex)
		{
			throw new WSecurityEngineException(1028,"SM4对称KEY异常:"+ex.getMessage());
		}
	}

	public byte[] generateKey(char[] passwd)
	{
		// Derives 128 bits with the PKCS#12 generator over SHA-1 and one iteration, giving the 16
		// bytes the cipher methods require; DESedeParameters accepts 16-byte keys and returns the
		// key bytes.
		PKCS12ParametersGenerator pGen = new PKCS12ParametersGenerator(new SHA1Digest());
		pGen.init(PBEParametersGenerator.PKCS12PasswordToBytes(passwd), null, 1);
		KeyParameter KeyParameter = (KeyParameter) pGen.generateDerivedParameters(128);
		byte[] keyBytes = KeyParameter.getKey();
		DESedeParameters key = new DESedeParameters(keyBytes);
		return key.getKey();
	}

	public ParamSym initParam(int disymAlgId, int disymLen)
	{
		ParamSym param =new ParamSym();
		param.setSymAlg("SM4");
		return param;
	}

	public byte[] decrypt(byte[] data, String passwd, int enc, int sym, byte[] iv) throws WSecurityEngineException
	{
		byte[] key = generateKey(passwd.toCharArray());
		return decrypt(data, key, enc, sym, iv);

	}

	public byte[] encrypt(byte[] data, String passwd, int enc, int sym, byte[] iv) throws WSecurityEngineException
	{
		byte[] key = generateKey(passwd.toCharArray());
		return encrypt(data, key, enc, sym, iv);
	}

}
