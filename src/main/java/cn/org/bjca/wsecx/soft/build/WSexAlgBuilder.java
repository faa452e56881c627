package cn.org.bjca.wsecx.soft.build;

import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.outter.encoder.Base64;

/***
 * 算法工厂
 */
public class WSexAlgBuilder extends WSexAlgBuilderAbs {

	@Override
	public IWSexAsymmAlg buildAsymm(int asymAlg) throws WSecurityEngineException{
		IWSexAsymmAlg tmpAlg  = null;
		// Codes: 1 is RSA 1024, 3 is RSA 2048, 2 is SM2; the second initParam argument is the key
		// length in bits.
		switch (asymAlg) {
		case 1:
			tmpAlg = new WSexAsymmAlgRSA1024();
			tmpAlg.initParam(asymAlg, 1024);
			break;
		case 3:
			tmpAlg = new WSexAsymmAlgRSA2048();
			tmpAlg.initParam(asymAlg, 2048);
			break;
		case 2:
			tmpAlg = new WSexAsymmAlgSM2();
			tmpAlg.initParam(asymAlg, 256);
			break;
		default:
			// Unknown codes raise error 1002 instead of returning null.
			throw new WSecurityEngineException(1002, "no match algType===" + asymAlg);
		}
		return tmpAlg;
	}

	@Override
	public IWSexSymAlg buildSymm(int symAlg) throws WSecurityEngineException {
		IWSexSymAlg tmpAlg  = null;
		switch (symAlg) {
		case 1:
			tmpAlg = new WSexTDESymAlg();
			// Symmetric algorithms get key length 0 here.
			tmpAlg.initParam(symAlg,0);
			break;
		case 2:
			tmpAlg = new WSexSM4SymAlg();
			tmpAlg.initParam(symAlg,0);
			break;
		default:
			throw new WSecurityEngineException(1002, "no match algType===" + symAlg);
		}
		return tmpAlg;
	}



	@Override
	public IWSexDigestAlg buildDigest(int digestAlg) {
		IWSexDigestAlg  tmpAlg  = null;
		switch (digestAlg) {
		case 1:
			tmpAlg = new WSexSHA1Alg();
			break;
		case 2:
			tmpAlg = new WSexSHA256Alg();
			break;
		default:
			throw new WSecurityEngineException(1002, "no match buildDigest algType===" + digestAlg);
		}
		return tmpAlg;
	}


	@Override
	public IWSexAsymmAlg buildAsymm(byte[] pubKey) throws WSecurityEngineException {
		// getKeyAlg expects certificate bytes, so pubKey must hold an encoded certificate; the RSA
		// instance is only used to parse it.
		String keyAlg = new WSexAsymmAlgRSA1024().getKeyAlg(pubKey);
		if(keyAlg.equals("RSA-1024")){
			return new WSexAsymmAlgRSA1024();
		}else if(keyAlg.equals("RSA-2048")){
			return new WSexAsymmAlgRSA2048();
		}else{
			return new WSexAsymmAlgSM2();
		}
	}

	@Override
	public IWSexAsymmAlg buildAsymm(String pubKey) throws WSecurityEngineException {
		return buildAsymm(Base64.decode(pubKey));
	}



}
