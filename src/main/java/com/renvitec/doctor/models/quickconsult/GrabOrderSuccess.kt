package com.renvitec.doctor.models.quickconsult

/** A grabbed speed-consult order is the locked order itself (price, illness, lock time). */
typealias GrabOrderSuccess = com.renvitec.doctor.order.dto.LockedOrder
