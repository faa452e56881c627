package com.renvitec.doctor.models.entity;

/**
 * The plugin toolbar of a chat.
 */
public class ChatPluginInfo {
}
