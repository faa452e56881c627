/*
 * Contract for revoke specs that turn a struct into a raw message, plus a shared registry keyed by
 * type.
 */
package com.ixsavan.wemay.lib.wmim_kit.message.revoke.spec;

import android.util.SparseArray;

import com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke.RevokeStruct;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;

public interface MessageSpec {

    SparseArray<MessageSpec> specs = new SparseArray<>();

    RawMessage build(RevokeStruct struct);

}
