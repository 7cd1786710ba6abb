/*
 * Builds the app's Android dialogs from a dialog type and an activity, using one shared instance
 * that is created lazily. Callers pass a Type to one of two create overloads. The AbstractActivity
 * overload covers the general, photo, date and age dialogs, and the GameActivity overload covers
 * the two exit-game confirmations; each returns null for types it does not handle. Most builders
 * return the dialog without showing it. Their button handlers act on the activity, the web view's
 * page script, the connection service or the registry, often from a new background thread.
 */
package com.teltetia.qeep.client.android.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltetia.qeep.client.android.AbstractActivity;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.lib.core.BadgeStory;
import com.teltetia.qeep.client.android.facebook.FacebookConnector;
import com.teltetia.qeep.client.android.gaming.Game;
import com.teltetia.qeep.client.android.gaming.GameActivity;
import com.teltetia.qeep.client.android.gaming.GameConstants;
import com.teltetia.qeep.client.android.network.ConnectionService;
import com.teltetia.qeep.client.android.utils.AnalyticsHelper;
import com.teltetia.qeep.client.android.utils.IntentActions;
import com.teltetia.qeep.client.android.utils.Logger;
import com.teltetia.qeep.client.android.utils.Registry;
import com.teltetia.qeep.client.android.utils.Tools;
import com.facebook.CallbackManager;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DialogFactory {

    private static final Logger LOGGER = new Logger(DialogFactory.class);

    /**
     * Lists every dialog this factory can build; which create overload accepts a given value is
     * decided by the if chains below, not by the enum.
     */
    public enum Type {
        PROGRESSBAR_DIALOG,
        DATEPICKER_DIALOG,
        CONNECTIONERROR_DIALOG,
        MAINTENANCE_DIALOG,
        RATING_DIALOG,
        NEWPHOTO_DIALOG,
        NEWPROFILEPHOTO_DIALOG,
        PICK_AGE_DIALOG,
        NOTIF_EXIT_GAME_DIALOG,
        BACK_BUTTON_EXIT_GAME_DIALOG,
        NO_SD_CARD_DIALOG,
        SWIPE_HINT_DIALOG,
        PHOTO_UPLOAD_FAILED
    }

    /**
     * Holds the single instance handed out by get(); it stays null until the first call.
     */
    private static DialogFactory dialogFactory = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call; the
     * private constructor below stops other classes from making more.
     */
    public static DialogFactory get() {
        if (dialogFactory == null) {
            dialogFactory = new DialogFactory();
        }
        return dialogFactory;
    }

    private DialogFactory() {
    }

    /**
     * Every AlertDialog in this class starts from this builder, so a change made here reaches all
     * of them.
     */
    private AlertDialog.Builder createAlertDialogBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

    /**
     * Returns null for any type not matched here, including the two exit-game types, which only
     * the GameActivity overload handles.
     */
    public Dialog create(final Type dialogType, final AbstractActivity context) {
        Dialog dialog = null;
        if (dialogType == Type.PROGRESSBAR_DIALOG) {
            // Unlike the other branches, ProgressDialog.show displays the dialog at once; the
            // final false makes it non-cancelable, so it stays up until code dismisses it.
            dialog = ProgressDialog.show(context, null, context.getText(R.string.dialog_newphotodialog_progress), false, false);
        } else if (dialogType == Type.DATEPICKER_DIALOG) {
            dialog = createDatePicker(context);
        } else if (dialogType == Type.CONNECTIONERROR_DIALOG) {
            dialog = createConnectionErrorDialog(context);
        } else if (dialogType == Type.MAINTENANCE_DIALOG) {
            dialog = createMaintenanceDialog(context);
        } else if (dialogType == Type.RATING_DIALOG) {
            dialog = createRatingDialog(context);
        } else if (dialogType == Type.NEWPHOTO_DIALOG) {
            dialog = createNewPhotoDialog(context, false);
        } else if (dialogType == Type.NEWPROFILEPHOTO_DIALOG) {
            dialog = createNewPhotoDialog(context, true);
        } else if (dialogType == Type.PICK_AGE_DIALOG) {
            dialog = createAgePickerDialog(context);
        } else if (dialogType == Type.NO_SD_CARD_DIALOG) {
            dialog = createNoSDCardDialog(context);
        } else if (dialogType == Type.PHOTO_UPLOAD_FAILED) {
            dialog = createPhotoUploadFailedDialog(context);
        } else if (dialogType == Type.SWIPE_HINT_DIALOG) {
            // SwipeHint.show is given empty title and message strings.
            dialog = SwipeHint.show(context, "", "", true, true, null);
        }
        return dialog;
    }

    /**
     * The Skip button is the positive one and only records a decline. The OK button is the
     * negative one; it posts the badge story through FacebookConnector with the caller's
     * CallbackManager and then records success.
     */
    public Dialog createBadgeStoryDialog(final Activity context, final BadgeStory story, final CallbackManager callbackManager) {
        LayoutInflater inflater = context.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.badge_story_dialog, null);
        ((TextView) dialogView.findViewById(R.id.text_top)).setText(R.string.dialog_badge_story_toptext);
        ((TextView) dialogView.findViewById(R.id.text_bottom)).setText(R.string.dialog_badge_story_bottomtext);
        ImageView badgeImage = (ImageView) dialogView.findViewById(R.id.badge_image);

        AlertDialog.Builder builder = createAlertDialogBuilder(context);
        builder.setTitle(story.getTitle())
                .setView(dialogView)
                .setPositiveButton(R.string.skip, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        AnalyticsHelper.trackEvent(context, "BadgeStory", "badgeStory", "decline");
                    }
                }).setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                FacebookConnector connector = new FacebookConnector();
                connector.postBadge(context, story, callbackManager);
                AnalyticsHelper.trackEvent(context, "BadgeStory", "badgeStory", "success");
            }
        });
        AlertDialog dialog = builder.create();
        // The show event is recorded when the dialog is built, whether or not the caller later
        // displays it.
        AnalyticsHelper.trackEvent(context, "BadgeStory", "badgeStory", "show");
        // Picasso loads the image asynchronously into the inflated view, so the picture may appear
        // after the dialog is already visible.
        Picasso.get().load(story.getImageUrl()).into(badgeImage);
        return dialog;
    }

    /**
     * Handles only the two exit-game types; any other type yields null.
     */
    public Dialog create(final Type dialogType, final GameActivity context) {
        if (dialogType == Type.BACK_BUTTON_EXIT_GAME_DIALOG) {
            return createBackButtonExitGameDialog(context);
        } else if (dialogType == Type.NOTIF_EXIT_GAME_DIALOG) {
            return createNotifExitGameDialog(context);
        }
        return null;
    }

    /**
     * Seeds the picker from the activity's stored date string in yyyy-MM-dd form. After the user
     * picks, it writes the chosen date into the page's datepick field through JavaScript.
     */
    private Dialog createDatePicker(final AbstractActivity context) {
        String data = context.getDatePickerData();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date parsedDate = null;
        if (data != null) {
            try {
                parsedDate = formatter.parse(data);
                Date serverDefaultDate = formatter.parse("1900-01-01");
                if (!serverDefaultDate.after(parsedDate) && !serverDefaultDate.before(parsedDate)) {
                    // the server's default date means no date was set, so start with today
                    parsedDate = null;
                }
            } catch (ParseException ex) {
                // On a parse failure parsedDate stays null, so the picker falls back to the current
                // date.
                LOGGER.error("Cannot parse the date string "
                        + ex, ex);
            }
        }
        // Calendar.getInstance starts at the current time, so with no usable stored date the
        // picker opens on today.
        Calendar c = Calendar.getInstance();
        if (parsedDate != null) {
            c.setTime(parsedDate);
        }
        final int mYear = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so no adjustment
        // is made here.
        final int mMonth = c.get(Calendar.MONTH);
        final int mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                StringBuilder sb = new StringBuilder();
                // The listener's month is zero-based, hence the plus one. Values are not
                // zero-padded, so a month index of 2 and a day of 5 are written as 3 and 5.
                sb.append(year).append("-").append(monthOfYear + 1)
                        .append("-").append(dayOfMonth);

                final String date = sb.toString();
                // The page update is posted to the UI thread because WebView methods must be
                // called there.
                context.runOnUiThread(new Runnable() {
                    public void run() {
                        context.getWebView().loadUrl("javascript:(function() {document.getElementById('datepick').value = '" + date + "'; })()");
                        context.getWebView().invalidate();
                    }
                });
            }
        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, android.R.style.Theme_Holo_Light_Dialog,
                mDateSetListener, mYear, mMonth, mDay);
        // Replaces the picker window's background with a transparent color drawable.
        datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        return datePickerDialog;
    }

    /**
     * Lists the take-photo and gallery entries, plus a photoblog entry when showMyPhotoblog is
     * true. The click handler relies on this order, so indexes 0, 1 and 2 must keep matching the
     * array positions.
     */
    private Dialog createNewPhotoDialog(final AbstractActivity context, boolean showMyPhotoblog) {
        AlertDialog.Builder builder = createAlertDialogBuilder(context);
        CharSequence[] items = null;
        if (showMyPhotoblog) {
            items = new CharSequence[]{
                    context.getString(R.string.dialog_newphotodialog_take),
                    context.getString(R.string.dialog_newphotodialog_gallery),
                    context.getString(R.string.dialog_newphotodialog_photoblog)
            };
        } else {
            items = new CharSequence[]{
                    context.getString(R.string.dialog_newphotodialog_take),
                    context.getString(R.string.dialog_newphotodialog_gallery)
            };
        }
        builder.setTitle(R.string.dialog_newphotodialog_newphoto);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    ConnectionService.get().shootPhoto();
                } else if (item == 1) {
                    Intent pickPhotoIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    pickPhotoIntent.setType("image/*");
                    // The chosen image comes back to the activity's onActivityResult with the
                    // PICK_PHOTO ordinal as request code, so reordering IntentActions changes that
                    // code.
                    context.startActivityForResult(Intent.createChooser(pickPhotoIntent, "Select Picture"), IntentActions.PICK_PHOTO.ordinal());
                } else if (item == 2) {
                    // Index 2 exists only in the profile-photo variant, so this branch can fire
                    // only there.
                    String url = Tools.getUrlForKey(R.string.my_photoblog, context);
                    ConnectionService.get().loadShortCutUrl(url);
                }
            }
        });
        return builder.create();
    }

    /**
     * Shows the two NumberPicker widgets from the number_picker_pref layout; on OK it writes their
     * current values into the page's userAge field.
     */
    private Dialog createAgePickerDialog(final AbstractActivity context) {
        AlertDialog.Builder builder = createAlertDialogBuilder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View npView = inflater.inflate(R.layout.number_picker_pref, null);
        final NumberPicker np1 = (NumberPicker) npView.findViewById(R.id.pref_num_picker1);
        final NumberPicker np2 = (NumberPicker) npView.findViewById(R.id.pref_num_picker2);
        // Blocking descendant focus means no child view of either picker takes focus.
        np1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        np2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        Dialog dialog = builder.setTitle(R.string.registration_userAge)
                .setView(npView)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        context.runOnUiThread(new Runnable() {
                            public void run() {
                                // The two values are joined as text rather than added, so pickers
                                // at 2 and 7 produce the age string 27.
                                context.getWebView().loadUrl("javascript:(function() {document.getElementById('userAge').value = '" + String.valueOf(np1.getCurrent()) + String.valueOf(np2.getCurrent()) + "'; })()");
                                context.getWebView().invalidate();
                            }
                        });
                    }
                }).create();
        return dialog;
    }

    /**
     * Yes starts a new thread that cancels the running game, closes its view, fires the activity's
     * redirect intent and removes the general notification, in that order; No only dismisses.
     */
    private Dialog createNotifExitGameDialog(final GameActivity context) {
        return createAlertDialogBuilder(context)
                .setTitle(R.string.dialog_exit_game_title)
                .setMessage(R.string.dialog_exit_game_body)
                .setPositiveButton(R.string.dialog_exit_game_yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Runnable runnable = new Runnable() {
                                    public void run() {
                                        Game.cancelRunningGame();
                                        Game.finishGameView();
                                        context.fireRedirectIntent();
                                        NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                        notifManager.cancel(Tools.GENERAL_NOTIFICATION);

                                    }
                                };

                                new Thread(runnable).start();
                            }
                        })
                .setNegativeButton(R.string.dialog_exit_game_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                })
                .create();
    }

    /**
     * Yes starts a new thread that, only while the connection is alive, sends the game exit
     * message and then advances the game view. With a dead connection the click does nothing
     * beyond dismissing.
     */
    private Dialog createBackButtonExitGameDialog(final GameActivity context) {
        return createAlertDialogBuilder(context)
                .setTitle(R.string.dialog_exit_game_title)
                .setMessage(R.string.dialog_exit_game_body)
                .setPositiveButton(R.string.dialog_exit_game_yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Runnable loader = new Runnable() {
                                    public void run() {
                                        if (ConnectionService.get().isConnectionAlive()) {
                                            ConnectionService.get().sendMessage(GameConstants.MSG_EXIT, "", null, null, true);
                                            loadDoAbortGameView();
                                        }

                                    }

                                };
                                new Thread(loader).start();
                            }
                        })
                .setNegativeButton(R.string.dialog_exit_game_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                })
                .create();
    }


    /**
     * Triggers the game frame's right-button command only when a game instance and frame exist and
     * that button's label equals the literal checked here; otherwise it does nothing.
     */
    private void loadDoAbortGameView() {
        if (Game.instance != null && Game.instance.getGameFrame() != null) {
            String endGameAction = Game.instance.getGameFrame().getRightButtonLabel();
            if (endGameAction != null && endGameAction.equals("Weiter")) {
                Game.instance.onCommandAction(endGameAction);
            }
        }
    }


    /**
     * The message is chosen once, when the dialog is created: the game-specific text if a game is
     * running at that moment, otherwise the general connection text.
     */
    private Dialog createConnectionErrorDialog(final AbstractActivity context) {
        int messageId = R.string.connection_issue_text;
        if (Game.hasRunningGame()) {
            messageId = R.string.connection_issue_game_text;
        }

        return createAlertDialogBuilder(context)
                .setTitle(R.string.connection_issue_title)
                .setMessage(messageId)
                .setPositiveButton(R.string.continue_cmd, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Runnable connect = new Runnable() {
                            public void run() {
                                // The one-second wait runs on the new thread, so the UI thread is
                                // not blocked before reconnecting to the registry's start path.
                                Tools.sleep(1000);
                                context.connect(Registry.get().getStartpath(), null, true);
                            }
                        };
                        new Thread(connect).start();
                    }
                })
                .setNegativeButton(R.string.exit_cmd, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        context.finish();
                    }
                })
                .create();
    }

    /**
     * Ignore only dismisses the dialog, while the restart button finishes the activity.
     */
    private Dialog createNoSDCardDialog(final AbstractActivity context) {

        return createAlertDialogBuilder(context)
                .setTitle(R.string.dialog_no_sd_card_header)
                .setMessage(R.string.dialog_no_sd_card_body)
                .setPositiveButton(R.string.dialog_no_sd_card_ignore, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .setNegativeButton(R.string.dialog_no_sd_card_restart, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        context.finish();
                    }
                })
                .create();
    }

    /**
     * Has a single back button that only dismisses the dialog.
     */
    private Dialog createPhotoUploadFailedDialog(final AbstractActivity context) {
        return createAlertDialogBuilder(context)
                .setTitle(R.string.dialog_photoupload_failed_title)
                .setMessage(R.string.dialog_photoupload_failed_msg)
                .setPositiveButton(R.string.back_cmd, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .create();
    }

    /**
     * Has a single button, which finishes the activity.
     */
    private Dialog createMaintenanceDialog(final Activity context) {
        return createAlertDialogBuilder(context)
                .setTitle(R.string.connection_issue_sorry)
                .setMessage(R.string.connection_issue_maintenance_text)
                .setNegativeButton(R.string.exit_cmd, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        context.finish();
                    }
                })
                .create();
    }

    /**
     * Each text comes from a registry key and falls back to a string resource when the key is
     * unset. The message is a format string that receives the app name.
     */
    private Dialog createRatingDialog(final Activity context) {
        String textWithParam = Registry.get().get("client.rating.popup.text", null);
        if (textWithParam == null) {
            textWithParam = context.getString(R.string.rating_text);
        }
        // String.format puts app_name where the text has a placeholder such as %s; a text without
        // a placeholder is shown unchanged because the extra argument is ignored.
        String text = String.format(textWithParam, context.getString(R.string.app_name));
        String title = Registry.get().get("client.rating.popup.title", context.getString(R.string.rating_title));
        String positiveText = Registry.get().get("client.rating.popup.positive", context.getString(R.string.rating_yes));
        String negativeText = Registry.get().get("client.rating.popup.negative", context.getString(R.string.rating_no));
        return createAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton(negativeText,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                .setNegativeButton(positiveText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The link is the MARKET_URL property read by
                        // Tools.getPropertyFromMetaData; after the view intent starts, rated is
                        // set to true in the registry.
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Tools.getPropertyFromMetaData(context, "MARKET_URL")));
                        context.startActivity(myIntent);
                        Registry.get().set("rated", "true");
                    }
                })
                .create();

    }

}
