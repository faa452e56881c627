/*
 * Carries the asymmetric settings an algorithm object keeps after initParam: algorithm name, key
 * length in bits and signature algorithm name.
 */
package cn.org.bjca.wsecx.soft.build;

public class ParamAsymm {
	//非对称加密算法
	private String disymAlg;
	
	//非对称密钥长度
	private int disymLen;
	
	//签名算法
	private String DisymHashAlg;
	
	public ParamAsymm(){
		
	}

	public String getDisymAlg() {
		return disymAlg;
	}

	public String getDisymHashAlg() {
		return DisymHashAlg;
	}

	public int getDisymLen() {
		return disymLen;
	}

	public void setDisymAlg(String disymAlg) {
		this.disymAlg = disymAlg;
	}

	public void setDisymHashAlg(String disymHashAlg) {
		DisymHashAlg = disymHashAlg;
	}

	public void setDisymLen(int disymLen) {
		this.disymLen = disymLen;
	}
	
}
