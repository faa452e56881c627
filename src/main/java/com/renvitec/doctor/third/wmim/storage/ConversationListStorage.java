/*
 * Stores and looks up conversation-list entries through one shared storage instance, keying each
 * record by a peer id or a group id. getInstance creates that instance on first use with
 * double-checked locking. The get, save and remove methods each build a one-entry key map from the
 * id and type, then pass it with the entity class to the inherited objectStore.
 */
package com.renvitec.doctor.third.wmim.storage;

import com.ixsavan.wemay.base.storage.BaseStorage;
import com.renvitec.doctor.models.entity.ConversationListStorageInfo;

import java.util.HashMap;

/**
 * 会话列表消息存储
 */
public class ConversationListStorage extends BaseStorage< ConversationListStorageInfo > {

	private final static String STORAGE_NAME = "CONVERSATIONS";
	private final static String STORAGE_KEY = "conversationsInfo";

	private static ConversationListStorage instance = null;

	private ConversationListStorage(){
		super(STORAGE_NAME,STORAGE_KEY,ConversationListStorageInfo.class);
	}

	public static ConversationListStorage getInstance() {
		if (instance == null) {
			synchronized (ConversationListStorage.class) {
				if (instance == null) {
					instance = new ConversationListStorage();
				}
			}
		}
		return instance;
	}

	/**
	 * Type 1 selects the "targetId" key. Any other value, including 0 or negative, selects
	 * "groupId", so one id string can address two different records depending on the type passed.
	 */
	public ConversationListStorageInfo getConversation(String targetId, int type){
		HashMap<String, String> keysValues = new HashMap<>();
		// 1 为单聊，其余按群聊处理
		if(1 == type){
			keysValues.put("targetId",targetId);
		}else {
			keysValues.put("groupId",targetId);
		}
		return objectStore.get(keysValues,ConversationListStorageInfo.class);
	}

	public boolean saveConversation(String targetId, int type ,ConversationListStorageInfo data){

		HashMap<String, String> keysValues = new HashMap<>();
		if(1 == type){
			keysValues.put("targetId",targetId);
		}else {
			keysValues.put("groupId",targetId);
		}
		// The result is whatever objectStore.put reports. Keys are built exactly as in
		// getConversation, so an entry saved with an id and type is read back with the same pair.
		return objectStore.put(keysValues,data,ConversationListStorageInfo.class);
	}

	public boolean removeConversation(String targetId, int type, ConversationListStorageInfo data){
		HashMap<String, String> keysValues = new HashMap<>();
		if(1 == type){
			keysValues.put("targetId",targetId);
		}else {
			keysValues.put("groupId",targetId);
		}
		// The data object is passed along with the keys, so what objectStore.remove does with it
		// decides the result.
		return objectStore.remove(keysValues,data,ConversationListStorageInfo.class);
	}

}
