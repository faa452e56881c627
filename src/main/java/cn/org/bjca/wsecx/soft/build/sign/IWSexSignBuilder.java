/* Part of the BJCA wsecx soft engine. */
package cn.org.bjca.wsecx.soft.build.sign;

import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;

public interface IWSexSignBuilder {
    /**
     * The algorithm is named either by number or by id string.
     */
    IWSexSign buildSign(int signAlgType, int padding) throws WSecurityEngineException;

    IWSexSign buildSign(String signAlgId, int padding) throws WSecurityEngineException;
}
