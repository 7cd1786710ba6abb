/*
 * Connects the app to Facebook for login-based registration and badge publishing, sharing state
 * through the SDK's static active Session. ssoLogin opens a read session; SSOLoginCallback waits
 * for it to open, refreshes the current screen and calls connectQeepViaFacebook. That method
 * fetches the "me" profile, turns it into registration post data and loads the Facebook
 * registration form, or the plain form on missing fields or errors. postBadge makes sure an open
 * session holds publish_actions, going through askPermissionAndPublish when needed, and then
 * publishStory sends one batch that creates the badge object and the unlock action that refers to
 * it.
 */
package com.teltetia.qeep.client.android.lib.core;

import android.app.Activity;
import android.os.Bundle;

import com.teltetia.qeep.client.android.lib.network.ConnectionService;
import com.teltetia.qeep.client.android.lib.network.PostData;
import com.teltetia.qeep.client.android.lib.rendering.RenderedData;
import com.teltetia.qeep.client.android.utils.LogTag;
import com.teltetia.qeep.client.android.lib.utils.Logger;
import com.teltetia.qeep.client.android.lib.utils.Registry;
import com.teltetia.qeep.client.android.lib.utils.Tools;
import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.RequestBatch;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionLoginBehavior;
import com.facebook.SessionState;
import com.facebook.model.OpenGraphObject;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class FacebookConnector {
	final static Logger LOGGER = new Logger(FacebookConnector.class);
	/**
	 * Compared with the installed Facebook app's version code: at or above it login uses SSO with
	 * fallback, below it SSO is suppressed.
	 */
	private final static int MIN_SUPPORT_SSO_VERSION = 40477;
	private static final String FACEBOOK_PACKAGENAME = "com.facebook.katana";

	public void ssoLogin(Activity activity) {
		try {
			Session activeSession = new Session(activity);
			Session.OpenRequest oreq = new Session.OpenRequest(activity);

			if (Tools.getVersionCode(activity, FACEBOOK_PACKAGENAME) >= MIN_SUPPORT_SSO_VERSION) {
				oreq.setLoginBehavior(SessionLoginBehavior.SSO_WITH_FALLBACK);
			} else {
				oreq.setLoginBehavior(SessionLoginBehavior.SUPPRESS_SSO);
			}

			// The callback holds this connector so it can call connectQeepViaFacebook once the
			// session opens.
			oreq.setCallback(new SSOLoginCallback(this));
			// Only read permissions are asked at login; publish_actions is requested later by
			// askPermissionAndPublish.
			oreq.setPermissions(Arrays.asList("basic_info", "user_birthday", "user_hometown"));
			// The session is made active before opening, so later Session.getActiveSession calls
			// see it.
			Session.setActiveSession(activeSession);
			activeSession.openForRead(oreq);
		} catch (Exception e) {
			// A failure here is only logged; no registration page is loaded.
			LOGGER.error(LogTag.FACEBOOK,"facebook sso failed", e);
		}

	}
	
	public void postBadge(final Activity activity, final BadgeStory story) {
		try {
			// Three paths: with no open session, a new one is opened and the publish permission is
			// requested once it opens. With an open session that lacks publish_actions, the
			// permission is requested. Otherwise the story is published at once.
			Session activeSession = Session.getActiveSession();
			if (activeSession == null || !activeSession.isOpened()) {
				activeSession = new Session(activity);
				Session.setActiveSession(activeSession);
				Session.OpenRequest oreq = new Session.OpenRequest(activity);
				activeSession.openForRead(oreq.setCallback(new Session.StatusCallback() {
					@Override
					public void call(Session session, SessionState state, Exception exception) {
						if(exception != null) {
							LOGGER.error(LogTag.FACEBOOK, "open request error", exception);
						}
						LOGGER.debug(LogTag.FACEBOOK, "request open session state: " + state.name());
						if (session.isOpened()) {
							// The callback removes itself first, because the session stays opened
							// through later states such as a token update, and each state change
							// would otherwise request permission again.
							session.removeCallback(this);
							askPermissionAndPublish(session, activity, story);
						}
					}
				}));
			} else if (activeSession.isOpened()) {
				List<String> permissions = activeSession.getPermissions();
				if (!isSubsetOf(Arrays.asList("publish_actions"), permissions)) {
					askPermissionAndPublish(activeSession, activity, story);
				} else {
					publishStory(story);
				}
			}else {
				LOGGER.error(LogTag.FACEBOOK, "unknow session state");
			}
		} catch (Exception e) {
			LOGGER.error(LogTag.FACEBOOK, "post badge story error", e);
			Tools.sendException("post badge story error", e, "");
		}
	}

	/**
	 * Registers the listener before requesting permission so the resulting state change is seen.
	 * It publishes only on OPENED_TOKEN_UPDATED; on an exception the listener is removed.
	 */
	final void askPermissionAndPublish(Session session, Activity activity, final BadgeStory story) {
		LOGGER.debug(LogTag.FACEBOOK, "request publish permission");
		Session.NewPermissionsRequest newPermissionRequest = new Session.NewPermissionsRequest(activity, Arrays.asList("publish_actions"));
		session.addCallback(new Session.StatusCallback() {
			@Override
			public void call(Session session, SessionState state, Exception exception) {
				LOGGER.debug(LogTag.FACEBOOK, "request publish session state: " + state.name());
				if (exception != null) {
					LOGGER.error(LogTag.FACEBOOK, "ask publis permission error", exception);
					session.removeCallback(this);
				}
				if (state == SessionState.OPENED_TOKEN_UPDATED) {
					session.removeCallback(this);
					// publishStory reads Session.getActiveSession instead of taking a session, so
					// this session must be the active one.
					Session.setActiveSession(session);
					publishStory(story);
				}
			}

		});
		session.requestNewPublishPermissions(newPermissionRequest);
	}

	/**
	 * Returns true when every element of subset is in superset, including for an empty subset; for
	 * example, ["publish_actions"] against ["basic_info"] gives false.
	 */
	private boolean isSubsetOf(Collection<String> subset, Collection<String> superset) {
		for (String string : subset) {
			if (!superset.contains(string)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Both requests travel in one batch, so the action can use the id of the object created in the
	 * same call. Errors from either request are only logged.
	 */
	final void publishStory(final BadgeStory story) {
		LOGGER.debug("publish " + story.getTitle());
		RequestBatch requestBatch = new RequestBatch();
		
		// object create request
		OpenGraphObject badgeObject = OpenGraphObject.Factory.createForPost(BadgeStory.OBJECT_TYPE);
		badgeObject.setTitle(story.getTitle());
		badgeObject.setImageUrls(Arrays.asList(story.getImageUrl()));
		badgeObject.setUrl(story.getLinkingUrl());
		badgeObject.setDescription(story.getDescription());
		
		Request createObject = Request.newPostOpenGraphObjectRequest(Session.getActiveSession(), badgeObject,new Request.Callback() {
			
			@Override
			public void onCompleted(Response response) {
				FacebookRequestError error = response.getError();
				if (error != null) {
					LOGGER.error(LogTag.FACEBOOK, "facebook object callback error: " + error.getErrorMessage());
				}
			}
		});
		// This entry name must match the "objectCreate" in the batch reference below, or the
		// action gets no badge id.
		createObject.setBatchEntryName("objectCreate");
		requestBatch.add(createObject);
		
		Bundle action = new Bundle();
		// The batch reference expression takes the "id" field from the result of the entry named
		// objectCreate.
		action.putString("badge", "{result=objectCreate:$.id}");
		action.putString("fb:explicitly_shared", "true");
		Request unlockAction = new Request(Session.getActiveSession(), BadgeStory.ACTION_TYPE, action, HttpMethod.POST,new Request.Callback() {
			
			@Override
			public void onCompleted(Response response) {
				FacebookRequestError error = response.getError();
				if (error != null) {
					LOGGER.error(LogTag.FACEBOOK, "publish unlock_action error: " + error.getErrorMessage());
				}
			}
			
		});
		requestBatch.add(unlockAction);
		requestBatch.executeAsync();
		
	}

	/**
	 * Runs the "me" request asynchronously. Its callback requires id, first_name and gender; if
	 * any is missing it loads the plain newAccountForm. Optional fields are copied only when
	 * present. Any exception while reading the response also falls back to the plain form.
	 */
	final void connectQeepViaFacebook(Session session) {
		Request request = new Request(session, "me");
		request.setCallback(new Request.Callback() {
			@Override
			public void onCompleted(Response response) {
				try {
					LOGGER.debug("facebook response : " + response.toString());
					PostData data = new PostData();
					data.put("selected", "postUrl");
					data.put("postUrl", "/navigation/register/newAccountFormFacebook");
					JSONObject graphObject = response.getGraphObject().getInnerJSONObject();
					if(!graphObject.has("id") || !graphObject.has("first_name") || !graphObject.has("gender")) {
						LOGGER.error("ERROR: cannot retrieve obligatory data (id, gender, firstname) from facebook, fallback to qeep normal registration");
						ConnectionService.get().load("/navigation/register/newAccountForm", null, null, false, false);
						return;
					}
					String facebookId = graphObject.getString("id");
					// The Facebook id is kept in Registry under "facebookId" as well as being sent
					// in the form data.
					Registry.get().set("facebookId", facebookId);
					data.put("fb_id", facebookId);
					data.put("first_name", graphObject.getString("first_name"));
					data.put("gender", graphObject.getString("gender"));
					if(graphObject.has("last_name")) {
						data.put("last_name", graphObject.getString("last_name"));
					}
					if(graphObject.has("birthday")) {
						data.put("birthday", graphObject.getString("birthday"));
					}
					if(graphObject.has("locale")) {
						data.put("locale", graphObject.getString("locale"));
					}
					// location wins over hometown: if location exists but has no "name", city is
					// left unset and hometown is not checked. For example, location {name:
					// "Berlin"} with any hometown gives city "Berlin".
					if(graphObject.has("location")) {
						JSONObject location = graphObject.getJSONObject("location");
						if(location.has("name")) {
							data.put("city", location.getString("name"));
						}
					} else if(graphObject.has("hometown")) {
						JSONObject hometown = graphObject.getJSONObject("hometown");
						if(hometown.has("name")) {
							data.put("city", hometown.getString("name"));
						}
					}
					
					// Post data is set only on this path; both fallback loads run without it.
					ConnectionService.get().setPostData(data);
					ConnectionService.get().load("/navigation/register/newAccountFormFacebook", null, null, false, false);
				} catch (Exception e) {
					LOGGER.error("ERROR: facebook login error: " + e, e);
					ConnectionService.get().load("/navigation/register/newAccountForm", null, null, false, false);
				}
			}
		});

		new RequestAsyncTask(request).execute(new Void[0]);
	}

	/**
	 * Status callback for ssoLogin. An exception loads the plain registration form, but the opened
	 * check below still runs. On open it removes itself so it acts once, then clears and redraws
	 * the current rendered data unless it is pseudo content, then fetches the profile.
	 */
	static class SSOLoginCallback implements Session.StatusCallback {
		final FacebookConnector connector;
	
		SSOLoginCallback(FacebookConnector connector) {
			this.connector = connector;
		}
	
		public void call(Session session, SessionState state, Exception exception) {
			FacebookConnector.LOGGER.debug(LogTag.FACEBOOK, (new StringBuilder("sso state: ")).append(state.name()).toString());
			if(exception != null) {
				FacebookConnector.LOGGER.error(LogTag.FACEBOOK, "facebook exception occured", exception);
				ConnectionService.get().load("/navigation/register/newAccountForm", null, null, false, false);
			}
			if(session.isOpened()) {
				FacebookConnector.LOGGER.debug(LogTag.FACEBOOK, "facebook session oppened");
				session.removeCallback(this);
				RenderedData renderedData = ConnectionService.get().getCurrentRenderedData();
				if(renderedData != null && !ConnectionService.get().isPseudoContent(renderedData)) {
		            ConnectionService.get().clearCurrentRenderedDataContent();
		            ConnectionService.get().updateGui(ConnectionService.get().getCurrentRenderedData(), false, false, false);
				}
				connector.connectQeepViaFacebook(session);
			}
		}

	}

}
