/*
 * Defines three int tag-type constants, valued 0, 1 and 2.
 */
package com.renvitec.doctor.models.entity

/**
 * 标签类型
 */
object TagType {
    const val TAG_TYPE_DATA = 0
    const val TAG_TYPE_TAG_SETTING = 1
    const val TAG_TYPE_TAG_ALL = 2

}
