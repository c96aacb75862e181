/*
 * Declares a scene-message API that extends AbstractApi: registering listeners for scene,
 * system-scene, operation and push messages, per-scene condition validators, deprecated action
 * bindings keyed by appId and eventType, showing an operation message, mini-program queries and
 * dispatching an action. Every method returns void, so any result reaches the caller only through
 * a listener or callback it passed in. Each add or register method has a matching remove or
 * unregister method, and removeAllListeners is also offered.
 */
package com.tencent.taes.local.api.scene;

import androidx.annotation.NonNull;

import operation.OperationMsg;

import com.tencent.sceneengine.Category;
import com.tencent.sceneengine.ConditionValidator;
import com.tencent.sceneengine.IQueryCallback;
import com.tencent.sceneengine.SceneMessageListener;
import com.tencent.taes.base.api.AbstractApi;

import action.SceneAction;

public interface ISceneMsgApi extends AbstractApi {
   void addSystemSceneMsgListener(SceneMessageListener sceneMessageListener);

   void addSceneMessageListener(SceneMessageListener sceneMessageListener);

   void removeSystemSceneMsgListener(SceneMessageListener sceneMessageListener);

   void removeSceneMessageListener(SceneMessageListener sceneMessageListener);

   /**
    * Binds one validator to a sceneId; unRegisterMsgValidator needs only that sceneId.
    */
   void registerMsgValidator(int sceneId, ConditionValidator validator);

   void unRegisterMsgValidator(int sceneId);

   void registerOperationMsgListener(IOperationMsgListener listener);

   void unregisterOperationMsgListener(IOperationMsgListener listener);

   void addDefaultPushListener(@NonNull IPushListener listener);

   void removeAllListeners();

   void removeDefaultPushListener(@NonNull IPushListener listener);

   @Deprecated
   void registerNoticeBarAction(String appId, String eventType, SceneAction action);

   @Deprecated
   void registerMapMarkerAction(String appId, String eventType, SceneAction action);

   @Deprecated
   void unregisterNoticeBarAction(String appId, String eventType, SceneAction action);

   @Deprecated
   void unregisterMapMarkerAction(String appId, String eventType, SceneAction action);

   /**
    * Registers a push listener under appId; removePushListener takes only the appId, so removal is
    * keyed by app and not by listener instance.
    */
   void addPushListener(@NonNull String appId, @NonNull IPushListener listener);

   void removePushListener(@NonNull String appId);

   void showOperationSceneMsg(OperationMsg operationOption);

   @Deprecated
   void registerOperationAction(String appId, String eventType, SceneAction action);

   @Deprecated
   void unregisterOperationAction(String appId, String eventType, SceneAction action);

   /**
    * Takes a category, keyword, range text and a float maxWeight; results can only come back
    * through the IQueryCallback argument.
    */
   void queryMiniProgramsNearby(Category category, String keyword, String range, float maxWeight, IQueryCallback callback);

   /**
    * Differs from the nearby query by taking a transitMode string in place of maxWeight.
    */
   void queryMiniProgramsAlongRoute(Category category, String keyword, String range, String transitMode, IQueryCallback callback);

   void dispatchAction(String appId, String action, String extra);
}
