/*
 * Chooses a signing implementation from an algorithm type or name. Type 2 gives SM3 with SM2,
 * while types 1 and 3 both give RSA, with SHA-1 when padding is 1 and SHA-256 for any other value.
 * The string overload maps a name to a type and then calls the int overload.
 */
package cn.org.bjca.wsecx.soft.build.sign;

import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;

public class WSexSignBuilder implements IWSexSignBuilder {

	@Override
	public IWSexSign buildSign(int signAlgType, int padding)
			throws WSecurityEngineException {
		IWSexSign wsexSign = null;
		
		switch (signAlgType) {
		case 2:
			wsexSign = new WSexSignSM3WITHSM2();
			break;
		case 1:
		if(padding==1)
		{
			wsexSign=new WSexSignSHA1WITHRSA();
		}
		else
		{
			wsexSign=new WSexSignSHA256WITHRSA();
		}

			break;
		case 3:
			if(padding==1)
			{
				wsexSign=new WSexSignSHA1WITHRSA();
			}
            else
            {
                wsexSign=new WSexSignSHA256WITHRSA();
            }

			break;
		// Any type other than 1, 2 or 3 fails with code 1002.
		default:
			throw new WSecurityEngineException(1002,
					"no match algType===" + signAlgType);
		}
		return wsexSign;
	}

	@Override
	public IWSexSign buildSign(String signAlgId, int padding)
			throws WSecurityEngineException {
		int signAlgType;
		// Only the exact names "RSA-1024" and "RSA-2048" map to RSA types; any other name falls
		// through to type 2 (SM2), and a null id throws NullPointerException.
		if (signAlgId.equals("RSA-1024")) {
			signAlgType = 1;
		} else if (signAlgId.equals("RSA-2048")) {
			signAlgType = 3;
		} else {
			signAlgType = 2;
		}
		return buildSign(signAlgType, padding);
	}

}
