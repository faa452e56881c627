/*
 * Maps message element types to builders that turn a RevokeStruct into a RawMessage;
 * AbstractMessageSpec constructors fill the shared REGISTRY.
 */
package com.ixsavan.wemay.lib.wmim_kit.task.delete.spec;

import android.util.SparseArray;

import com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke.RevokeStruct;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;

public interface MessageSpec {
    SparseArray<MessageSpec> REGISTRY = new SparseArray<>();

    RawMessage build(RevokeStruct struct);
}
