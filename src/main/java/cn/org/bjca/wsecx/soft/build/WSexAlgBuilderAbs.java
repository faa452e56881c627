/* Part of the BJCA wsecx soft engine. */
package cn.org.bjca.wsecx.soft.build;

/**
 * Adds no members; subclasses implement every builder method.
 */
public abstract class WSexAlgBuilderAbs implements IWSexAlgBuilder {
}
