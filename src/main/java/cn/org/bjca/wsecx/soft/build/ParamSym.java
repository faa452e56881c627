/*
 * Package-private holder for an asymmetric algorithm name and key length together with a symmetric
 * algorithm name; it has only a no-argument constructor and plain getters and setters.
 */
package cn.org.bjca.wsecx.soft.build;

class ParamSym {
	//非对称加密算法
	private String disymAlg;
	
	//非对称加密算法长度
	
	private int disymLen;
	
	//对称加密算法
	private String symAlg;
	
	public ParamSym(){
		
	}

	public String getDisymAlg() {
		return disymAlg;
	}

	public int getDisymLen() {
		return disymLen;
	}

	public String getSymAlg() {
		return symAlg;
	}

	public void setDisymAlg(String disymAlg) {
		this.disymAlg = disymAlg;
	}

	public void setDisymLen(int disymLen) {
		this.disymLen = disymLen;
	}

	public void setSymAlg(String symAlg) {
		this.symAlg = symAlg;
	}
	
	
}
