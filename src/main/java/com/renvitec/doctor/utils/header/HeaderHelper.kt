package com.renvitec.doctor.utils.header

/** The Flutter/web request headers are built by HeaderBuilder. */
typealias HeaderHelper = HeaderBuilder
