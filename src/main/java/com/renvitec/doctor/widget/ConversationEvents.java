/*
 * Groups plain payload classes inside a holder that cannot itself be instantiated. Each nested
 * class carries public, mutable fields, set once through a static obtain factory or a constructor.
 * Several nested classes carry no fields, so only their type tells a receiver what happened. No
 * class here validates, copies or compares its values. Each field holds exactly what the caller
 * passed in.
 */
package com.renvitec.doctor.widget;

import com.renvitec.base.entity.InstitutionItem;
import com.renvitec.doctor.models.entity.ConversationListStorageInfo;
import com.renvitec.doctor.models.entity.GeoLocation;

import io.rong.imlib.model.Message;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ConversationEvents {

    /**
     * Private so the outer class serves only as a namespace for the nested types.
     */
    private ConversationEvents() {
    }

    /**
     * Names a conversation by id, numeric type and a single flag; the values conversationType may
     * take are not defined in this class.
     */
    public static class ConversationTarget {
        public String targetId;
        public int conversationType;
        public boolean single;

        private ConversationTarget() {
        }

        /**
         * Allocates a new instance on every call with nothing cached or pooled, so two calls with
         * equal arguments give distinct objects that compare by identity.
         */
        public static ConversationTarget obtain(String targetId, int conversationType, boolean single) {
            ConversationTarget conversationTarget = new ConversationTarget();
            conversationTarget.targetId = targetId;
            conversationTarget.conversationType = conversationType;
            conversationTarget.single = single;
            return conversationTarget;
        }


    }

    public static class StorageInfoEvent {
        public ConversationListStorageInfo info;

        private StorageInfoEvent() {
        }

        /**
         * The JetBrains annotation lets tooling warn at call sites, but the body does no null
         * check, so a null passed at runtime is stored as is.
         */
        public static StorageInfoEvent obtain(@NotNull ConversationListStorageInfo info) {
            StorageInfoEvent event = new StorageInfoEvent();
            event.info = info;
            return event;
        }
    }

    public static class CountEvent {
        public int count;

        private CountEvent() {
        }

        public static CountEvent obtain(int count) {
            CountEvent event = new CountEvent();
            event.count = count;
            return event;
        }
    }

    public static class StatusEvent {
        /**
         * currentStatus is a plain int and obtain accepts any value, so nothing limits it to these
         * three constants.
         */
        public static final int START = 0;
        public static final int SUCCESS = 1;
        public static final int FAIL = 2;

        public int currentStatus;

        private StatusEvent() {
        }

        public static StatusEvent obtain(int currentStatus) {
            StatusEvent statusEvent = new StatusEvent();
            statusEvent.currentStatus = currentStatus;
            return statusEvent;
        }
    }

    public static class NoticeEvent {
        /**
         * type is a free string matched against these constants; TYPE_NETWORK_ERROR is camel-cased
         * unlike the others, so compare against the constant rather than a retyped literal.
         */
        public static final String TYPE_KICK = "kick";
        public static final String TYPE_CONNECT = "connect";
        public static final String TYPE_CONNECT_FAIL = "connect_fail";
        public static final String TYPE_NETWORK_ERROR = "netWorkError";
        public String notice;
        public String type;

        private NoticeEvent() {
        }

        /**
         * Takes type before notice, the reverse of the field order, and both are Strings, so
         * swapped arguments still compile.
         */
        public static NoticeEvent obtain(String type, String notice) {
            NoticeEvent event = new NoticeEvent();
            event.notice = notice;
            event.type = type;
            return event;
        }
    }

    public static class MentionEvent {
        public String atName;
        public String atId;
        public String targetId;

        private MentionEvent() {
        }

        /**
         * The id argument goes to atId and name to atName; the parameter order differs from the
         * field order.
         */
        public static MentionEvent obtain(String targetId, String id, String name) {
            MentionEvent event = new MentionEvent();
            event.targetId = targetId;
            event.atName = name;
            event.atId = id;
            return event;
        }
    }

    public static class WorkBenchEvent {

        /**
         * Readable directly or through isWmWorkBench(), which returns this same field.
         */
        public boolean isWmWorkBench;

        public InstitutionItem institutionItem;

        public WorkBenchEvent(InstitutionItem institutionItem, boolean isWmWorkBench) {
            this.isWmWorkBench = isWmWorkBench;
            this.institutionItem = institutionItem;
        }

        public boolean isWmWorkBench() {
            return isWmWorkBench;
        }

    }

    public static class ChangeEvent {
        public String changeInfo;

        public ChangeEvent(String info) {
            changeInfo = info;
        }
    }

    public static class MessageEvent {
        public Message message;

        private MessageEvent() {
        }

        public static MessageEvent obtain(Message message) {
            MessageEvent event = new MessageEvent();
            event.message = message;
            return event;
        }
    }

    public static class FastReplyEvent {
        /**
         * These empty-string defaults are always overwritten by the constructor, so a null
         * argument leaves the field null.
         */
        public String fastReplyResult = "";
        public String targetId = "";

        public FastReplyEvent(String targetId, String result) {
            this.fastReplyResult = result;
            this.targetId = targetId;
        }
    }

    public static class IndexEvent {
        /**
         * The -1 default is overwritten by the constructor and never seen by a reader.
         */
        public int index = -1;

        public IndexEvent(int index) {
            this.index = index;
        }
    }

    public static class PatientLabelsEvent {
        public List<String> choosePatientLabels;

        public PatientLabelsEvent(List<String> choosePatientLabels) {
            // Stores the caller's list reference itself, so later changes to that list by the
            // sender show through to every holder of the event.
            this.choosePatientLabels = choosePatientLabels;
        }
    }

    /**
     * Like the other field-less classes here, it carries no data and is told apart from other
     * events only by its type.
     */
    public static class DismissEvent {
    }

    public static class ResetEvent {
    }

    public static class ReloadEvent {
    }

    public static class ToggleStateEvent {
        public boolean currentState;

        public ToggleStateEvent(boolean state) {
            currentState = state;
        }
    }

    public static class SubPageActionHolder {
        public static final int ACTION_ADD_TEMPLATE = 0;

        public static final int ACTION_EDIT_TAGS = 1;

        public static final int ACTION_EDIT_TEMPLATE = 2;

        /**
         * Starts at 0, which equals ACTION_ADD_TEMPLATE. The class has no constructor of its own,
         * so callers set this field after creating the holder.
         */
        public int subPageActionMode = 0;


    }

    public static class MessageStringEvent {
        public Message message;
        public String messageString;

        public MessageStringEvent(Message message, String messageString) {
            this.message = message;
            this.messageString = messageString;
        }
    }

    public static class RefreshStackEvent {
        public String targetActivityStackAddr;
        public boolean isRefresh;

        /**
         * The targetActivity argument is stored in targetActivityStackAddr, and the boolean comes
         * first in the parameter list.
         */
        public RefreshStackEvent(boolean isRefresh, String targetActivity) {
            this.isRefresh = isRefresh;
            targetActivityStackAddr = targetActivity;
        }
    }

    public static class ClearCacheEvent {
    }

    public static class UrlEvent {
        public String url;

        public UrlEvent(String url) {
            this.url = url;
        }
    }

    public static class HospitalDepartmentInfo {
        public String hospitalId;
        public String hospitalName;
        public String departmentId;
        public String departmentName;
        public String level;
        public String levelName;

        /**
         * No parameter feeds level, so it stays null, while levelName is set.
         */
        public HospitalDepartmentInfo(String hospitalId, String hospitalName, String departmentId, String departmentName, String levelName) {
            this.hospitalId = hospitalId;
            this.hospitalName = hospitalName;
            this.departmentId = departmentId;
            this.departmentName = departmentName;
            this.levelName = levelName;
        }
    }

    public static class HospitalInfo {
        public String hospitalId;
        public String hospitalName;

        /**
         * Takes the name before the id, whereas CityInfo takes the id first; both are Strings, so
         * a swap compiles silently.
         */
        public HospitalInfo(String hospitalName, String hospitalId) {
            this.hospitalId = hospitalId;
            this.hospitalName = hospitalName;
        }
    }

    public static class CityInfo {
        public String cityId;
        public String cityName;

        public CityInfo(String cityId, String cityName) {
            this.cityId = cityId;
            this.cityName = cityName;
        }
    }

    /**
     * Field-less, so a receiver reacts only to its type.
     */
    public static class ExitEvent {

    }

    public static class LocationEvent {
        public GeoLocation locationInfo;

        public LocationEvent(GeoLocation locationInfo) {
            this.locationInfo = locationInfo;
        }
    }

    public static class LogoutEvent {
    }

    public static class TargetIdEvent {
        public String targetId;

        public TargetIdEvent(String targetId) {
            this.targetId = targetId;
        }
    }

    public static class TargetRemoveEvent {
        public String targetId;

        public TargetRemoveEvent(String targetId) {
            this.targetId = targetId;
        }
    }

    public static class MessageRecallEvent {
        public String messageName, targetId, sendUserId;

        /**
         * Parameter order is messageName, sendUserId, targetId, which differs from the order of
         * the field declaration.
         */
        public MessageRecallEvent(String messageName, String sendUserId, String targetId) {
            this.messageName = messageName;
            this.targetId = targetId;
            this.sendUserId = sendUserId;
        }
    }

    public static class PatientInfo {
        public String name;
        public String sex;
        public String age;
        public String mobile;
        public String wmUserId;
        public String idCard;
        public String patientId;
        public String customerPatientId;

        /**
         * Arguments map by position: N to name, M to mobile, S to sex, A to age, U to wmUserId, ID
         * to idCard, P to patientId, C to customerPatientId. All eight are Strings, so misordered
         * arguments compile.
         */
        public PatientInfo(String N, String M, String S, String A, String U, String ID, String P, String C) {
            name = N;
            mobile = M;
            sex = S;
            age = A;
            wmUserId = U;
            idCard = ID;
            patientId = P;
            customerPatientId = C;
        }
    }

    public static class SyncEvent {
    }

    /** Opens a chat's archive: the record web page when single, else the chat's picture history. */
    public static class OpenArchiveEvent {
        public String targetId;
        public boolean single;
        public int conversationType;

        /**
         * The parameter order differs from ConversationTarget.obtain, which takes conversationType
         * before single.
         */
        public OpenArchiveEvent(String targetId, boolean single, int conversationType) {
            this.targetId = targetId;
            this.single = single;
            this.conversationType = conversationType;
        }
    }


    /**
     * Field-less, so its type alone is the signal.
     */
    public static class RefreshEvent {
    }
}
