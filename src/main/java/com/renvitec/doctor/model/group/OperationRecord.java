/*
 * Mutable holder for one operation's user, key, value, first and last time; operationId starts at
 * -1.
 */
package com.renvitec.doctor.model.group;

public class OperationRecord {

    public String operationUserId;
    public String operationKey;
    public String operationValue;
    public int operationId=-1;
    public String operationFirstTime;
    public String operationLastTime;
}
