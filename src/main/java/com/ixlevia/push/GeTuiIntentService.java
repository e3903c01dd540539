/*
 * Receives callbacks from the GeTui push SDK service and mostly logs them: the service pid, client
 * id, online state, transparent message data, and notification arrivals and clicks. Command
 * results are dispatched on their integer action code, which picks the message subtype to cast to
 * before logging it or passing it to one of the handle methods. No state is kept between
 * callbacks; each one works only on its arguments.
 */
package com.ixlevia.push;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;

import unnamed.Logger;

public class GeTuiIntentService extends GTIntentService {

    public final void handleBindAliasResult(BindAliasCmdMessage bindAliasCmdMessage) {
    }

    public final void handleUnBindAliasResult(UnBindAliasCmdMessage unbindAliasCmdMessage) {
    }

    /**
     * Its body is empty, so set-tag results and, below, feedback results reach only the log
     * written at the top of onReceiveCommandResult.
     */
    public final void handleSetTagResult(SetTagCmdMessage setTagCmdMessage) {
    }

    public final void handleFeedbackResult(FeedbackCmdMessage feedbackCmdMessage) {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Logger.info("push", "GeTuiIntentService.onReceiveServicePid pid : " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        // A null message is skipped without logging. The payload bytes are decoded with the
        // platform default charset, which is UTF-8 on Android, and written under the
        // "GTIntentService" tag rather than "push".
        if (null != gtTransmitMessage) {
            String appid = gtTransmitMessage.getAppid();
            String taskid = gtTransmitMessage.getTaskId();
            String messageid = gtTransmitMessage.getMessageId();
            byte[] payload = gtTransmitMessage.getPayload();
            String pkg = gtTransmitMessage.getPkgName();
            String cid = gtTransmitMessage.getClientId();
            Logger.debug("GTIntentService", "GeTuiIntentService.onReceiveMessageData -> " + ("appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg + "\ncid = " + cid + "\nplayload = " + (new String(payload))));
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // The client id is only logged here, not stored.
        Logger.info("push", "GeTuiIntentService.onReceiveClientId clientid : " + clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Logger.info("push", "GeTuiIntentService.onReceiveOnlineState online : " + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        // Logged before the null check, so a null message still produces a line that shows null.
        Logger.info("push", "GeTuiIntentService.onReceiveCommandResult cmdMessage : " + gtCmdMessage);
        if (null != gtCmdMessage) {
            // The action code decides the cast. A code not listed in any branch falls through them
            // all, and the message is only logged above.
            int action = gtCmdMessage.getAction();
            if (action == 10010) {
                // The sn and code of the bind-alias result are logged at debug level.
                BindAliasCmdMessage bindAliasCmdMessage = ((BindAliasCmdMessage) gtCmdMessage);
                Logger.debug("push", "bind alias result sn = " + bindAliasCmdMessage.getSn() + ", code = " + bindAliasCmdMessage.getCode());
            } else if (action == 10011) {
                UnBindAliasCmdMessage unBindAliasCmdMessage = (UnBindAliasCmdMessage) gtCmdMessage;
                Logger.debug("push", "unbind alias result sn = " + unBindAliasCmdMessage.getSn() + ", code = " + unBindAliasCmdMessage.getCode());
            } else if (action == 10009) {
                this.handleSetTagResult((SetTagCmdMessage) gtCmdMessage);
            } else if (action == 10010) {
                this.handleBindAliasResult((BindAliasCmdMessage) gtCmdMessage);
            } else if (action == 10011) {
                this.handleUnBindAliasResult((UnBindAliasCmdMessage) gtCmdMessage);
            } else if (action == 10006) {
                this.handleFeedbackResult((FeedbackCmdMessage) gtCmdMessage);
            }
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage notificationMessage) {
        // Only the notification's identifying fields, title and content are read; the message is
        // logged and nothing else is done with it.
        if (null != notificationMessage) {
            String appid = notificationMessage.getAppid();
            String taskid = notificationMessage.getTaskId();
            String messageid = notificationMessage.getMessageId();
            String pkg = notificationMessage.getPkgName();
            String cid = notificationMessage.getClientId();
            String content = notificationMessage.getContent();
            String title = notificationMessage.getTitle();
            Logger.debug("push", "GeTuiIntentService.onNotificationMessageArrived -> appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg + "\ncid = " + cid + "\ncontent = " + content + "\ntitle = " + title);
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage notificationMessage) {
        // Reads the same fields as on arrival, logged under a separate prefix so that clicks can
        // be told apart from arrivals in the log.
        if (null != notificationMessage) {
            String appid = notificationMessage.getAppid();
            String taskid = notificationMessage.getTaskId();
            String messageid = notificationMessage.getMessageId();
            String pkg = notificationMessage.getPkgName();
            String cid = notificationMessage.getClientId();
            String content = notificationMessage.getContent();
            String title = notificationMessage.getTitle();
            Logger.debug("push", "GeTuiIntentService.onNotificationMessageClicked -> appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg + "\ncid = " + cid + "\ncontent = " + content + "\ntitle = " + title);
        }
    }

}
