/*
 * Triple DES encryption and decryption, either from a password or from a raw key. The password
 * overloads derive a 16-byte key through generateKey and then call the byte-key overloads. Those
 * check the data and the key length, build DESedeParameters and pass them to encryptDESede or
 * decryptDESede. Each of those builds its own BufferedCipher per call, padded or unpadded by the
 * padding flag, so calls share no cipher state.
 */
package cn.org.bjca.wsecx.soft.build;

import org.bouncycastle.crypto.CryptoException;
import cn.org.bjca.wsecx.core.crypto.PbeUtils;
import cn.org.bjca.wsecx.core.crypto.engines.DesEdeEngine;
import cn.org.bjca.wsecx.core.crypto.paddings.PaddedBlockCipher;
import cn.org.bjca.wsecx.core.crypto.ciphers.BufferedCipher;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.generators.PKCS12ParametersGenerator;
import org.bouncycastle.crypto.params.DESedeParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * 
 * 软实现对称算法3DES
 *
 */
public class WSexTDESymAlg implements IWSexSymAlg {

	@Override
	public ParamSym initParam(int symLen, int padding) {
		ParamSym param = new ParamSym();
		// The holder gets only the algorithm name "DEST"; symLen and padding are not stored in it.
		param.setSymAlg("DEST");
		return param;
	}

	@Override
	public byte[] generateKey(char[] password) {
		// The key comes from PKCS#12 derivation with SHA-1, a null salt and one iteration, so the
		// same password always yields the same key.
		PKCS12ParametersGenerator pGen = new PKCS12ParametersGenerator(new SHA1Digest());
		pGen.init(PbeUtils.PKCS12PasswordToBytes(password), null, 1);
		// 128 bits gives a 16-byte key, which passes the 16-or-24 length check in the byte-key
		// overloads.
		KeyParameter params = (KeyParameter) pGen.generateDerivedParameters(128);
		DESedeParameters desede = new DESedeParameters(params.getKey());
		return desede.getKey();
	}

	@Override
	public byte[] encrypt(byte[] data, String password, int mode, int padding, byte[] iv) throws WSecurityEngineException {
		// The key is derived again on every call, and mode, padding and iv go through unchanged.
		byte[] key = generateKey(password.toCharArray());
		return encrypt(data, key, mode, padding, iv);
	}

	@Override
	public byte[] decrypt(byte[] data, String password, int mode, int padding, byte[] iv) throws WSecurityEngineException {
		byte[] key = generateKey(password.toCharArray());
		return decrypt(data, key, mode, padding, iv);
	}

	@Override
	public byte[] encrypt(byte[] data, byte[] key, int mode, int padding, byte[] iv)
			throws WSecurityEngineException {
		// 检查数据,密钥是否包含异常
		if (null == data)
			throw new WSecurityEngineException(1020,
					"对称算法数据为空" + data);

		// Only 16-byte and 24-byte keys get through; an 8-byte key, for example, fails here with
		// code 1028 before any cipher exists. A null key throws NullPointerException here, because
		// only data is checked for null.
		if (key.length != 24 && key.length != 16) {
			throw new WSecurityEngineException(1028,
					"对称算法KEY算法长度异常" + key.length);
		}

		DESedeParameters parameters = null;
		try {
			// Any exception from the DESedeParameters constructor is thrown again as code 1028,
			// carrying the original message.
			parameters = new DESedeParameters(key);
		} catch (Exception el) {
			throw new WSecurityEngineException(1028,
					"对称KEY异常:" + el.getMessage());
		}
		return encryptDESede(data, parameters, padding, iv);
	}

	@Override
	public byte[] decrypt(byte[] data, byte[] key, int mode, int padding, byte[] iv)
			throws WSecurityEngineException {
		// 检查数据,密钥是否包含异常
		if (null == data)
			throw new WSecurityEngineException(1020,
					"对称算法数据为空" + data);

		if (key.length != 24 && key.length != 16) {
			throw new WSecurityEngineException(1028,
					"对称算法KEY算法长度异常" + key.length);
		}

		DESedeParameters parameters = null;
		try {
			parameters = new DESedeParameters(key);
		} catch (Exception e1) {
			throw new WSecurityEngineException(1028,
					"对称KEY异常:" + e1.getMessage());
		}
		return decryptDESede(data, parameters, padding, iv);
	}

	private byte[] encryptDESede(byte[] data, DESedeParameters parameter, int padding,
			byte[] iv) throws WSecurityEngineException {
		BufferedCipher cipher = null;
		// Padding 1 wraps the engine in PaddedBlockCipher, 0 uses the bare engine, and any other
		// value fails before a cipher is built.
		if (padding == 1) {
			cipher = new BufferedCipher(new PaddedBlockCipher(new DesEdeEngine()));
		} else if (padding == 0) {
			cipher = new BufferedCipher(new DesEdeEngine());
		} // end if padding
		else {
			throw new WSecurityEngineException(1028,
					"此算法PADDING不支持");
		}
		// With an IV the key is wrapped in ParametersWithIV; with a null IV the key alone goes to
		// init.
		if (iv == null)
			cipher.init(true, parameter);
		else
			cipher.init(true, new ParametersWithIV(parameter, iv));
		// buf is sized by getOutputSize for the whole input, and len adds up the bytes that
		// processBytes and doFinal report writing into it.
		byte[] buf = new byte[cipher.getOutputSize(data.length)];
		int len = cipher.processBytes(data, 0, data.length, buf, 0);
		try {
			len += cipher.doFinal(buf, len);
		} catch (CryptoException e) {
			throw new WSecurityEngineException(1028,
					"cryptoexception:" + e.getMessage());
		}
		return buf;
	}

	private byte[] decryptDESede(byte[] data, DESedeParameters parameter, int padding,
			byte[] iv) {
		BufferedCipher cipher = null;
		if (padding == 1) {
			cipher = new BufferedCipher(new PaddedBlockCipher(new DesEdeEngine()));
		} else if (padding == 0) {
			cipher = new BufferedCipher(new DesEdeEngine());
		} // end if padding
		else {
			throw new WSecurityEngineException(1028,
					"此算法PADDING不支持");
		}
		if (iv == null)
			cipher.init(false, parameter);
		else
			cipher.init(false, new ParametersWithIV(parameter, iv));
		// For decryption getOutputSize is an upper bound, so the bytes actually written can be
		// fewer than buf holds.
		byte[] buf = new byte[cipher.getOutputSize(data.length)];
		int len = cipher.processBytes(data, 0, data.length, buf, 0);
		try {
			len += cipher.doFinal(buf, len);
		} catch (Exception e) {
			throw new WSecurityEngineException(1028,
					"cryptoexcept:" + e.getMessage());
		}
		// Only the first len bytes of buf are copied out; for example, if the two calls report 13
		// bytes written into a 16-byte buf, 13 bytes are returned.
		ByteArrayInputStream inputStream = new ByteArrayInputStream(buf);
		byte[] bufData = new byte[len];
		inputStream.read(bufData, 0, len);

		try {
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bufData;
	}

}
