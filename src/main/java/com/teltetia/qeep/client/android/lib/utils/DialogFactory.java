/*
 * Builds the app's Android dialogs on demand. A lazily created single instance maps a dialog type
 * to a private builder, and each builder wires its button listeners to the activity, the
 * connection service, the running game or the settings registry. Several dialogs write the chosen
 * value back into the activity's web view by running a JavaScript snippet on the UI thread that
 * sets an input element's value. Network work started from a click, such as loading a path,
 * sending a game exit message or reconnecting, runs on a new background thread. Each create
 * overload returns null for any type it doesn't handle, so callers must pick the overload that
 * matches the activity kind.
 */
package com.teltetia.qeep.client.android.lib.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltetia.qeep.client.android.lib.R;
import com.teltetia.qeep.client.android.lib.core.AbstractQeepActivity;
import com.teltetia.qeep.client.android.lib.core.BadgeStory;
import com.teltetia.qeep.client.android.lib.core.FacebookConnector;
import com.teltetia.qeep.client.android.ui.NumberPicker;
import com.teltetia.qeep.client.android.lib.gaming.Game;
import com.teltetia.qeep.client.android.lib.gaming.GameActivity;
import com.teltetia.qeep.client.android.lib.gaming.GameConstants;
import com.teltetia.qeep.client.android.lib.network.ConnectionService;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Factory that produces the app's dialogs
 */
public class DialogFactory {

    /**
     * Each create overload handles only some of these values: NOTIF_EXIT_GAME_DIALOG works only
     * through the overload that takes a URL, and BACK_BUTTON_EXIT_GAME_DIALOG only through the
     * GameActivity overload without one.
     */
    public static enum Type {
        LOADING_CIRCLE_DIALOG, PROGRESSBAR_DIALOG, DATEPICKER_DIALOG, CONNECTIONERROR_DIALOG, MAINTENANCE_DIALOG, RATING_DIALOG, NEWPHOTO_DIALOG, PICK_AGE_DIALOG, NOTIF_EXIT_GAME_DIALOG, BACK_BUTTON_EXIT_GAME_DIALOG, NO_SD_CARD_DIALOG, SWIPE_HINT_DIALOG, PHOTO_UPLOAD_FAILED, AD_BLOCKER, LEAVE_SOCIAL_GAMES_DIALOG
    }

    private static final Logger LOGGER = new Logger(DialogFactory.class);

    /**
     * Holds the single instance, built on the first call to get and returned by every later call;
     * the private constructor leaves get as the only way to obtain it.
     */
    private static DialogFactory dialogFactory;

    public static DialogFactory get() {
        if (dialogFactory == null) {
            dialogFactory = new DialogFactory();
        }
        return dialogFactory;
    }

    private DialogFactory() {

    }

    /**
     * Dispatches on the type by comparing identity; the two game exit types fall through every
     * branch, so the result is null for them. The loading circle and progress bar come back
     * already shown by their show calls, while the other builders only create the dialog and leave
     * showing it to the caller.
     */
    public Dialog create(final Type type, final AbstractQeepActivity activity) {
        Dialog result = null;
        if (type == Type.LOADING_CIRCLE_DIALOG) {
            result = LoadingCircle.show(activity, "", "", true, true, activity.isUseLightLoadingCircle());
        } else if (type == Type.PROGRESSBAR_DIALOG) {
            // The progress dialog is not indeterminate and not cancelable, so the back key can't
            // close it and the caller has to dismiss it.
            result = ProgressDialog.show(activity, null, activity.getText(R.string.dialog_newphotodialog_progress), false, false);
        } else if (type == Type.DATEPICKER_DIALOG) {
            result = createDatePicker(activity);
        } else if (type == Type.CONNECTIONERROR_DIALOG) {
            result = createConnectionErrorDialog(activity);
        } else if (type == Type.MAINTENANCE_DIALOG) {
            result = createMaintenanceDialog(activity);
        } else if (type == Type.RATING_DIALOG) {
            result = createRatingDialog(activity);
        } else if (type == Type.NEWPHOTO_DIALOG) {
            result = createNewPhotoDialog(activity);
        } else if (type == Type.PICK_AGE_DIALOG) {
            result = createAgePickerDialog(activity);
        } else if (type == Type.NO_SD_CARD_DIALOG) {
            result = createNoSDCardDialog(activity);
        } else if (type == Type.PHOTO_UPLOAD_FAILED) {
            result = createPhotoUploadFailedDialog(activity);
        } else if (type == Type.SWIPE_HINT_DIALOG) {
            result = SwipeHint.show(activity, "", "", true, true, null);
        } else if (type == Type.AD_BLOCKER) {
            result = createAdBlockerDialog(activity);
        } else if (type == Type.LEAVE_SOCIAL_GAMES_DIALOG) {
            result = createLeaveSocialGamesDialog(activity);
        }
        return result;
    }

    /**
     * Only the notification exit dialog is built here; the URL is captured by its confirm listener
     * and loaded after the game is cancelled.
     */
    public Dialog create(final Type type, final GameActivity activity, final String url) {
        Dialog result = null;
        if (type == Type.NOTIF_EXIT_GAME_DIALOG) {
            result = createNotifExitGameDialog(activity, url);
        }
        return result;
    }

    /**
     * Inflates the badge layout, fills its two fixed texts and uses the badge title as the dialog
     * title. The skip button closes the dialog with no further action, while the OK button posts
     * the badge through a new FacebookConnector bound to the parent activity.
     */
    public Dialog createBadgeStoryDialog(final Activity parent, final BadgeStory badgeStory) {
        final View dialogView = parent.getLayoutInflater().inflate(R.layout.badge_story_dialog, null);
        final TextView topElement = (TextView) dialogView.findViewById(R.id.text_top);
        topElement.setText(R.string.dialog_badge_story_toptext);
        final TextView bottomElement = (TextView) dialogView.findViewById(R.id.text_bottom);
        bottomElement.setText(R.string.dialog_badge_story_bottomtext);
        final ImageView badgeImage = (ImageView) dialogView.findViewById(R.id.badge_image);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(parent);
        alertDialogBuilder
                .setTitle(badgeStory.getTitle())
                .setView(dialogView)
                .setPositiveButton(R.string.skip, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // just close the dialog -> clicking on anything outside a dialog does so, too
                    }
                })
                .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // post the badge
                        (new FacebookConnector()).postBadge(parent, badgeStory);
                    }
                });

        // create it
        AlertDialog badgeStoryDialog = alertDialogBuilder.create();

        // add image
        Picasso.get().load(badgeStory.getImageUrl()).into(badgeImage);

        return badgeStoryDialog;
    }

    /**
     * Handles only the back button exit type; every other type yields null.
     */
    public Dialog create(final Type type, final GameActivity activity) {
        Dialog result = null;
        if (type == Type.BACK_BUTTON_EXIT_GAME_DIALOG) {
            result = createBackButtonExitGameDialog(activity);
        }
        return result;
    }

    /**
     * Opens the picker on the activity's stored date, a yyyy-MM-dd string, and falls back to today
     * when that string is null, can't be parsed (the error is logged) or equals 1900-01-01. For
     * example "1985-07-14" starts the picker on 14 July 1985, while "1900-01-01" starts it on the
     * current date.
     */
    private Dialog createDatePicker(final AbstractQeepActivity activity) {
        Calendar cal = Calendar.getInstance();
        String dateValue = activity.getDatePickerData();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if (dateValue != null) {
            try {
                Date date = sdf.parse(dateValue);
                Date serverDefaultDate = sdf.parse("1900-01-01");
                // Being either after or before the 1900-01-01 value is true exactly when the dates
                // differ, so only that exact day is skipped as a date with no real value.
                if (serverDefaultDate.after(date) || serverDefaultDate.before(date)) {
                    cal.setTime(date);
                }
            } catch (ParseException e) {
                LOGGER.error("Cannot parse the date string " + e, e);
            }
        }
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero based, as DatePickerDialog expects, so it is passed on unchanged.
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);
        final DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(final DatePicker view, final int selectedYear, final int selectedMonth, final int selectedDay) {
                // The picker reports a zero-based month, hence the +1, and nothing is zero padded:
                // picking 5 March 2001 yields "2001-3-5".
                final String selectedDate = selectedYear + "-" + (selectedMonth + 1) + "-" + selectedDay;
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Writes the date into the page element with id datepick, then invalidates
                        // the web view so it redraws.
                        activity.getWebView().loadUrl("javascript:(function() {document.getElementById('datepick').value = '" + selectedDate + "'; })()");
                        activity.getWebView().invalidate();
                    }
                });

            }
        };
        return new DatePickerDialog(activity, onDateSetListener, year, month, day);
    }

    /**
     * Offers two items by position: index 0 asks the connection service to take a photo, and index
     * 1 opens a system chooser for any image type. The gallery result returns to the activity's
     * onActivityResult with the ordinal of PICK_PHOTO as the request code.
     */
    private Dialog createNewPhotoDialog(final AbstractQeepActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final CharSequence[] items = new CharSequence[] { activity.getString(R.string.dialog_newphotodialog_take), activity.getString(R.string.dialog_newphotodialog_gallery) };
        builder.setTitle(R.string.dialog_newphotodialog_newphoto);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    ConnectionService.get().shootPhoto();
                } else if (item == 1) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), Actions.PICK_PHOTO.ordinal());
                }
            }
        });
        return builder.create();
    }

    /**
     * Uses two number pickers as the two digits of the age. On OK their current values are joined
     * as text, so a first picker on 2 and a second on 7 put "27" into the page element userAge.
     * Both pickers block focus for their child views.
     */
    private Dialog createAgePickerDialog(final AbstractQeepActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.number_picker_pref, null);
        final NumberPicker firstPicker = (NumberPicker) view.findViewById(R.id.pref_num_picker1);
        final NumberPicker secondPicker = (NumberPicker) view.findViewById(R.id.pref_num_picker2);
        firstPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        secondPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        builder.setTitle(R.string.registration_userAge).setView(view).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int id) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.getWebView().loadUrl(
                                "javascript:(function() {document.getElementById('userAge').value = '" + String.valueOf(firstPicker.getCurrent()) + String.valueOf(secondPicker.getCurrent())
                                        + "'; })()");
                        activity.getWebView().invalidate();
                    }
                });
            }
        });
        return builder.create();
    }

    /**
     * On confirm, a background thread cancels the running game, clears the rendered content,
     * triggers the abort view, loads the given URL and then removes the general notification, in
     * that order. Declining only closes the dialog.
     */
    private Dialog createNotifExitGameDialog(final GameActivity activity, final String url) {
        return new AlertDialog.Builder(activity).setTitle(R.string.dialog_exit_game_title).setMessage(R.string.dialog_exit_game_body)
                .setPositiveButton(R.string.dialog_exit_game_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Game.cancelRunningGame();
                                ConnectionService.get().clearCurrentRenderedDataContent();
                                loadDoAbortGameView();

                                ConnectionService.get().load(url, null, null, false, false);
                                NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                                nm.cancel(Tools.GENERAL_NOTIFICATION);
                            }
                        }).start();
                    }
                }).setNegativeButton(R.string.dialog_exit_game_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                    }
                }).create();
    }

    /**
     * On confirm, a background thread sends the exit message and triggers the abort view only
     * while the connection is alive; with a dead connection the click has no effect beyond closing
     * the dialog.
     */
    private Dialog createBackButtonExitGameDialog(final GameActivity activity) {
        return new AlertDialog.Builder(activity).setTitle(R.string.dialog_exit_game_title).setMessage(R.string.dialog_exit_game_body)
                .setPositiveButton(R.string.dialog_exit_game_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (ConnectionService.get().isConnectionAlive()) {
                                    ConnectionService.get().sendMessage(GameConstants.MSG_EXIT, "", null, null, true);
                                    loadDoAbortGameView();
                                }
                            }
                        }).start();
                    }
                }).setNegativeButton(R.string.dialog_exit_game_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                    }
                }).create();
    }

    /**
     * Presses the game's right button programmatically, but only when a game instance and its
     * frame exist and that button's label is exactly "Weiter"; any other label, null or missing
     * game leaves everything unchanged. It is called from the background threads of both exit
     * dialogs.
     */
    final void loadDoAbortGameView() {
        if (Game.instance != null && Game.instance.getGameFrame() != null) {
            String rightLabel = Game.instance.getGameFrame().getRightButtonLabel();
            if (rightLabel != null && rightLabel.equals("Weiter")) {
                Game.instance.onCommandAction(rightLabel);
            }
        }
    }

    /**
     * The message is chosen once, when the dialog is built, from whether a game is running at that
     * moment, not when the dialog is shown.
     */
    private Dialog createConnectionErrorDialog(final AbstractQeepActivity activity) {
        int messageId = R.string.connection_issue_text;
        if (Game.hasRunningGame()) {
            messageId = R.string.connection_issue_game_text;
        }

        return new AlertDialog.Builder(activity).setTitle(R.string.connection_issue_title).setMessage(messageId)
                .setPositiveButton(R.string.continue_cmd, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        final Runnable retryConnect = new Runnable() {
                            @Override
                            public void run() {
                                // The one second pause runs on the new thread, so the UI stays
                                // responsive before the activity reconnects to the registry's
                                // start path.
                                Tools.sleep(1000);
                                activity.connect(Registry.get().getStartpath(), null, true);
                            }
                        };
                        new Thread(retryConnect).start();
                    }
                }).setNegativeButton(R.string.exit_cmd, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // Exiting finishes the activity rather than retrying.
                        activity.finish();
                    }
                })

                .create();
    }

    /**
     * The ignore button only closes the dialog, and the button labelled with the restart string
     * only finishes the activity; nothing here starts it again.
     */
    private Dialog createNoSDCardDialog(final AbstractQeepActivity activity) {
        return new AlertDialog.Builder(activity).setTitle(R.string.dialog_no_sd_card_header).setMessage(R.string.dialog_no_sd_card_body)
                .setPositiveButton(R.string.dialog_no_sd_card_ignore, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                    }
                }).setNegativeButton(R.string.dialog_no_sd_card_restart, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        activity.finish();
                    }
                })

                .create();
    }

    /**
     * Shows a single back button whose listener does nothing, so pressing it just closes the
     * dialog.
     */
    private Dialog createPhotoUploadFailedDialog(final AbstractQeepActivity activity) {
        return new AlertDialog.Builder(activity).setTitle(R.string.dialog_photoupload_failed_title).setMessage(R.string.dialog_photoupload_failed_msg)
                .setPositiveButton(R.string.back_cmd, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                    }
                })

                .create();
    }

    /**
     * Offers only an exit button, which finishes the activity passed in.
     */
    private Dialog createMaintenanceDialog(final Activity activity) {
        return new AlertDialog.Builder(activity).setTitle(R.string.connection_issue_sorry).setMessage(R.string.connection_issue_maintenance_text)
                .setNegativeButton(R.string.exit_cmd, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        activity.finish();
                    }
                }).create();
    }

    /**
     * Each text comes from a registry key, with a string resource as fallback. The message is run
     * through String.format with the APP_NAME meta data value, so a text such as "Rate %s" gets
     * the app name inserted, and a text with no format specifier passes through unchanged.
     */
    private Dialog createRatingDialog(final Activity activity) {
        String ratingText = Registry.get().get("client.rating.popup.text", null);
        if (ratingText == null) {
            ratingText = activity.getString(R.string.rating_text);
        }
        ratingText = String.format(ratingText, Tools.getPropertyFromMetaData(activity, "APP_NAME"));
        String ratingTitle = Registry.get().get("client.rating.popup.title", activity.getString(R.string.rating_title));
        String ratingYes = Registry.get().get("client.rating.popup.positive", activity.getString(R.string.rating_yes));
        String ratingNo = Registry.get().get("client.rating.popup.negative", activity.getString(R.string.rating_no));
        // The "no" label sits on the positive button, which does nothing, and the "yes" label on
        // the negative button, which holds the store action.
        return new AlertDialog.Builder(activity).setTitle(ratingTitle).setMessage(ratingText).setPositiveButton(ratingNo, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(final DialogInterface dialog, final int which) {
            }
        }).setNegativeButton(ratingYes, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                // Opens the MARKET_URL meta data value in a viewer activity and then records
                // "rated" as "true" in the registry.
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Tools.getPropertyFromMetaData(activity, "MARKET_URL")));
                activity.startActivity(marketIntent);
                Registry.get().set("rated", "true");
            }
        }).create();
    }

    /**
     * The message comes from the androidAdBlockerPriceText registry key, with a resource text as
     * fallback. OK loads the buy feature path on a background thread, and cancel only closes the
     * dialog.
     */
    private Dialog createAdBlockerDialog(final Activity activity) {
        String tx = Registry.get().get("androidAdBlockerPriceText", activity.getString(R.string.dialog_ad_blocker_text));
        return new AlertDialog.Builder(activity).setTitle(R.string.dialog_ad_blocker_title).setMessage(tx).setCancelable(true)
                .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                ConnectionService.get().load("/im/adBlockersDoBuyFeature", null, null, false, false);
                            }
                        }).start();
                    }
                }).setPositiveButton(R.string.cancel_cmd, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                    }
                }).create();
    }

    /**
     * Inserts the current social games name into both the title and the message format strings.
     */
    private Dialog createLeaveSocialGamesDialog(final AbstractQeepActivity activity) {
        String gameName = Tools.getCurrentSocialGamesName(activity);
        return new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.dialog_leave_social_games_title, gameName))
                .setMessage(activity.getString(R.string.dialog_leave_social_games, gameName))
                .setNegativeButton(R.string.continue_cmd, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // Continuing loads the game main screen, then sets the
                        // leaveSocialGamesOnce flag and clears registrationTs in the registry.
                        // Cancel leaves all of these untouched.
                        activity.loadGameMain();
                        Registry.get().set("leaveSocialGamesOnce", true);
                        Registry.get().set("registrationTs", null);
                    }
                }).setPositiveButton(R.string.cancel_cmd, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                    }
                }).create();
    }

}
