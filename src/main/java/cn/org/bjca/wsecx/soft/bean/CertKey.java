/*
 * Mutable holder for one key set: a certificate type, a key use, and optional private key, public
 * key and certificate bytes, which CertKeyBuild turns into bytes and back. Arrays are stored and
 * returned by reference.
 */
package cn.org.bjca.wsecx.soft.bean;

/**
 * <h3>证书密钥对象</h3>
 */
public class CertKey {
	/**
	 * Defaults apply when no setter runs; getByteCert serializes only key use 1 or 2.
	 */
	private int keyUse = 2;
	private int certType = 1;
	private byte[] priKey = null;
	private byte[] pubKey = null;
	private byte[] cert = null;

	public byte[] getCert() {
		return cert;
	}

	public int getCertType() {
		return certType;
	}

	public int getKeyUse() {
		return keyUse;
	}

	public byte[] getPriKey() {
		return priKey;
	}

	public byte[] getPubKey() {
		return pubKey;
	}

	public void setCert(byte[] cert) {
		this.cert = cert;
	}

	public void setCertType(int certType) {
		this.certType = certType;
	}

	public void setKeyUse(int keyUse) {
		this.keyUse = keyUse;
	}

	public void setPriKey(byte[] priKey) {
		this.priKey = priKey;
	}

	public void setPubKey(byte[] pubKey) {
		this.pubKey = pubKey;
	}
}
