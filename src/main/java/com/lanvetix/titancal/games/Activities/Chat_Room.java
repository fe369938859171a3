/*
 * Runs a scripted chat screen in which fifteen numbered buttons each reveal one prepared exchange,
 * with a sound and an auto-scroll. Side icons open a call screen, a video screen, an about dialog
 * and a replay prompt. onCreate must set the content view before the bind methods fill the view
 * fields, because every other method reads those fields without null checks. Tapping button N
 * shows mDiscussionN and hides frameN at once, then 500 ms later shows fDiscussionN, scrolls to
 * the bottom and plays the message ringtone. Replay reverses this by making every frame visible
 * and hiding both discussion views of every pair.
 */
package com.lanvetix.titancal.games.Activities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvetix.titancal.games.R;
import com.lanvetix.titancal.games.ActvitiesWaiting.Waiting_Call;
import com.lanvetix.titancal.games.ActvitiesWaiting.Waiting_video;
import com.lanvetix.titancal.games.MyApplication.MyApplication;
import com.facebook.ads.InterstitialAd;

import base.BaseActivity;

/**
 * The activity is itself the click listener for the fifteen message buttons, so one onClick routes
 * them all by view id; the other clickable views get their own anonymous listeners in onCreate.
 */
public class Chat_Room extends BaseActivity implements OnClickListener {
    /**
     * Kept as a field so the about dialog built in showAboutDialog stays reachable after it is
     * shown; each call replaces it with a newly built dialog.
     */
    public AlertDialog aboutDialog;
    /**
     * fDiscussionN is the view revealed 500 ms after button N is tapped; each number from 1 to 15
     * ties together one fDiscussion, mDiscussion, frame and messageButton.
     */
    public LinearLayout fDiscussion1;
    public LinearLayout fDiscussion10;
    public LinearLayout fDiscussion11;
    public LinearLayout fDiscussion12;
    public LinearLayout fDiscussion13;
    public LinearLayout fDiscussion14;
    public LinearLayout fDiscussion15;
    public LinearLayout fDiscussion2;
    public LinearLayout fDiscussion3;
    public LinearLayout fDiscussion4;
    public LinearLayout fDiscussion5;
    public LinearLayout fDiscussion6;
    public LinearLayout fDiscussion7;
    public LinearLayout fDiscussion8;
    public LinearLayout fDiscussion9;
    /**
     * frameN is hidden as soon as button N is tapped and shown again by showFrames on replay, so
     * which frames are visible tracks which steps are still untapped.
     */
    public FrameLayout frame1;
    public FrameLayout frame2;
    public FrameLayout frame3;
    public FrameLayout frame4;
    public FrameLayout frame5;
    public FrameLayout frame6;
    public FrameLayout frame7;
    public FrameLayout frame8;
    public FrameLayout frame9;
    public FrameLayout frame10;
    public FrameLayout frame11;
    public FrameLayout frame12;
    public FrameLayout frame13;
    public FrameLayout frame14;
    public FrameLayout frame15;
    /**
     * mDiscussionN is made visible immediately on a tap of button N, before the delayed
     * fDiscussionN appears.
     */
    public LinearLayout mDiscussion1;
    public LinearLayout mDiscussion10;
    public LinearLayout mDiscussion11;
    public LinearLayout mDiscussion12;
    public LinearLayout mDiscussion13;
    public LinearLayout mDiscussion14;
    public LinearLayout mDiscussion15;
    public LinearLayout mDiscussion2;
    public LinearLayout mDiscussion3;
    public LinearLayout mDiscussion4;
    public LinearLayout mDiscussion5;
    public LinearLayout mDiscussion6;
    public LinearLayout mDiscussion7;
    public LinearLayout mDiscussion8;
    public LinearLayout mDiscussion9;
    /**
     * Filled and wired by bindMessageButtons; onClick identifies the tapped one by its view id
     * rather than by comparing against these fields.
     */
    public Button messageButton1;
    public Button messageButton10;
    public Button messageButton11;
    public Button messageButton12;
    public Button messageButton13;
    public Button messageButton14;
    public Button messageButton15;
    public Button messageButton2;
    public Button messageButton3;
    public Button messageButton4;
    public Button messageButton5;
    public Button messageButton6;
    public Button messageButton7;
    public Button messageButton8;
    public Button messageButton9;
    public RelativeLayout adContainer;
    public MyApplication app;
    /**
     * The four icon views are looked up in onCreate and each gets its own anonymous click listener
     * there.
     */
    public ImageView callFamousView;
    public ImageView videoFamousView;
    public ImageView startChatAgainView;
    public ImageView aboutFamousView;
    /**
     * Read only through null checks in showInterstitial and onDestroy, so both are harmless while
     * it holds no ad.
     */
    public InterstitialAd interstitialAd;
    /**
     * Points at the most recent player from playRingtone; earlier players are not tracked once
     * replaced.
     */
    public MediaPlayer ringtonePlayer;
    /**
     * Reassigned on every scrollToBottom call before its delayed scroll is posted.
     */
    public ScrollView chatScrollView;
    /**
     * One Animation object, loaded once in onCreate and reused by the message 1, 2 and 3 replies.
     */
    public Animation slideAnimation;
    /**
     * Web store address prefix; the package name is appended to it when the market link cannot be
     * opened.
     */
    public String storeUrl = "http://play.google.com/store/apps/details?id=";


    /**
     * Hides both views of all fifteen pairs. Together with showFrames this puts the chat back to
     * its starting state, where no exchange is visible. It needs bindDiscussionViews to have run
     * first.
     */
    public void hideDiscussions() {
        mDiscussion1.setVisibility(View.GONE);
        fDiscussion1.setVisibility(View.GONE);
        mDiscussion2.setVisibility(View.GONE);
        fDiscussion2.setVisibility(View.GONE);
        mDiscussion3.setVisibility(View.GONE);
        fDiscussion3.setVisibility(View.GONE);
        mDiscussion4.setVisibility(View.GONE);
        fDiscussion4.setVisibility(View.GONE);
        mDiscussion5.setVisibility(View.GONE);
        fDiscussion5.setVisibility(View.GONE);
        mDiscussion6.setVisibility(View.GONE);
        fDiscussion6.setVisibility(View.GONE);
        mDiscussion7.setVisibility(View.GONE);
        fDiscussion7.setVisibility(View.GONE);
        mDiscussion8.setVisibility(View.GONE);
        fDiscussion8.setVisibility(View.GONE);
        mDiscussion9.setVisibility(View.GONE);
        fDiscussion9.setVisibility(View.GONE);
        mDiscussion10.setVisibility(View.GONE);
        fDiscussion10.setVisibility(View.GONE);
        mDiscussion11.setVisibility(View.GONE);
        fDiscussion11.setVisibility(View.GONE);
        mDiscussion12.setVisibility(View.GONE);
        fDiscussion12.setVisibility(View.GONE);
        mDiscussion13.setVisibility(View.GONE);
        fDiscussion13.setVisibility(View.GONE);
        mDiscussion14.setVisibility(View.GONE);
        fDiscussion14.setVisibility(View.GONE);
        mDiscussion15.setVisibility(View.GONE);
        fDiscussion15.setVisibility(View.GONE);
    }

    /**
     * Each lookup assumes setContentView(R.layout.chat_room) has already run; otherwise
     * findViewById returns null and later visibility calls fail.
     */
    public void bindFrameViews() {
        frame1 = findViewById(R.id.Frame1);
        frame2 = findViewById(R.id.Frame2);
        frame3 = findViewById(R.id.Frame3);
        frame4 = findViewById(R.id.Frame4);
        frame5 = findViewById(R.id.Frame5);
        frame6 = findViewById(R.id.Frame6);
        frame7 = findViewById(R.id.Frame7);
        frame8 = findViewById(R.id.Frame8);
        frame9 = findViewById(R.id.Frame9);
        frame10 = findViewById(R.id.Frame10);
        frame11 = findViewById(R.id.Frame11);
        frame12 = findViewById(R.id.Frame12);
        frame13 = findViewById(R.id.Frame13);
        frame14 = findViewById(R.id.Frame14);
        frame15 = findViewById(R.id.Frame15);
    }

    /**
     * Binds all thirty pair views. Their visibility is set only in code here, by onClick and
     * hideDiscussions.
     */
    public void bindDiscussionViews() {
        fDiscussion1 = findViewById(R.id.fdiscussion1);
        mDiscussion1 = findViewById(R.id.mdiscussion1);
        fDiscussion2 = findViewById(R.id.fdiscussion2);
        mDiscussion2 = findViewById(R.id.mdiscussion2);
        fDiscussion3 = findViewById(R.id.fdiscussion3);
        mDiscussion3 = findViewById(R.id.mdiscussion3);
        fDiscussion4 = findViewById(R.id.fdiscussion4);
        mDiscussion4 = findViewById(R.id.mdiscussion4);
        fDiscussion5 = findViewById(R.id.fdiscussion5);
        mDiscussion5 = findViewById(R.id.mdiscussion5);
        fDiscussion6 = findViewById(R.id.fdiscussion6);
        mDiscussion6 = findViewById(R.id.mdiscussion6);
        fDiscussion7 = findViewById(R.id.fdiscussion7);
        mDiscussion7 = findViewById(R.id.mdiscussion7);
        fDiscussion8 = findViewById(R.id.fdiscussion8);
        mDiscussion8 = findViewById(R.id.mdiscussion8);
        fDiscussion9 = findViewById(R.id.fdiscussion9);
        mDiscussion9 = findViewById(R.id.mdiscussion9);
        fDiscussion10 = findViewById(R.id.fdiscussion10);
        mDiscussion10 = findViewById(R.id.mdiscussion10);
        fDiscussion11 = findViewById(R.id.fdiscussion11);
        mDiscussion11 = findViewById(R.id.mdiscussion11);
        fDiscussion12 = findViewById(R.id.fdiscussion12);
        mDiscussion12 = findViewById(R.id.mdiscussion12);
        fDiscussion13 = findViewById(R.id.fdiscussion13);
        mDiscussion13 = findViewById(R.id.mdiscussion13);
        fDiscussion14 = findViewById(R.id.fdiscussion14);
        mDiscussion14 = findViewById(R.id.mdiscussion14);
        fDiscussion15 = findViewById(R.id.fdiscussion15);
        mDiscussion15 = findViewById(R.id.mdiscussion15);
    }

    /**
     * Lookups come before listener registration because setOnClickListener is called on the fields
     * just assigned.
     */
    public void bindMessageButtons() {
        messageButton1 = findViewById(R.id.mesg1);
        messageButton2 = findViewById(R.id.mesg2);
        messageButton3 = findViewById(R.id.mesg3);
        messageButton4 = findViewById(R.id.mesg4);
        messageButton5 = findViewById(R.id.mesg5);
        messageButton6 = findViewById(R.id.mesg6);
        messageButton7 = findViewById(R.id.mesg7);
        messageButton8 = findViewById(R.id.mesg8);
        messageButton9 = findViewById(R.id.mesg9);
        messageButton10 = findViewById(R.id.mesg10);
        messageButton11 = findViewById(R.id.mesg11);
        messageButton12 = findViewById(R.id.mesg12);
        messageButton13 = findViewById(R.id.mesg13);
        messageButton14 = findViewById(R.id.mesg14);
        messageButton15 = findViewById(R.id.mesg15);
        // Registering this activity routes every button tap into onClick below.
        messageButton1.setOnClickListener(this);
        messageButton2.setOnClickListener(this);
        messageButton3.setOnClickListener(this);
        messageButton4.setOnClickListener(this);
        messageButton5.setOnClickListener(this);
        messageButton6.setOnClickListener(this);
        messageButton7.setOnClickListener(this);
        messageButton8.setOnClickListener(this);
        messageButton9.setOnClickListener(this);
        messageButton10.setOnClickListener(this);
        messageButton11.setOnClickListener(this);
        messageButton12.setOnClickListener(this);
        messageButton13.setOnClickListener(this);
        messageButton14.setOnClickListener(this);
        messageButton15.setOnClickListener(this);
    }

    /**
     * Asks before resetting the conversation. With setCancelable(false) a back press or an outside
     * touch cannot close the dialog, so the user must choose Yes or No.
     */
    public void showReplayDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want to Replay Chat ?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // Frames are restored and pairs hidden in the same step, so every button can be
                // tapped again from the start; the interstitial is shown only when one is already
                // loaded.
                showFrames();
                hideDiscussions();
                showInterstitial();
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    public void showAboutDialog() {
        // Inflates the about layout with a null parent, so it gets no layout params from a
        // container until the dialog's window hosts it.
        AlertDialog.Builder aboutDialogBuilder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        View layoutView = getLayoutInflater().inflate(R.layout.about_us, null);
        aboutDialogBuilder.setView(layoutView).setCancelable(true);
        aboutDialog = aboutDialogBuilder.create();
        aboutDialog.show();
        // Lookups run on the inflated layoutView itself, not on the activity, so they find views
        // inside the dialog whether or not show() has completed.
        Button privacyButton = layoutView.findViewById(R.id.about_privacy_poilicy);
        TextView feedbackEmailView = layoutView.findViewById(R.id.feedback_email);
        privacyButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The privacy link is read from a string resource. isIntentHandled is checked
                // first so that startActivity is not called when nothing on the device can open
                // the link.
                Intent privacyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy)));
                if (isIntentHandled(privacyIntent)) {
                    startActivity(privacyIntent);
                } else {
                    Toast.makeText(getApplicationContext(), "There is no app availalbe for this task", Toast.LENGTH_SHORT).show();
                }
            }
        });
        feedbackEmailView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Builds an ACTION_SEND mail intent with the address from R.string.Email and fixed
                // subject and body strings. The chooser lets the user pick the app, and it is
                // launched only when at least one activity matches.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("plain/text");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.Email)});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "subject");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "mail body");
                if (isIntentHandled(emailIntent)) {
                    startActivity(Intent.createChooser(emailIntent, ""));
                } else {
                    Toast.makeText(getApplicationContext(), "There is no app availalbe for this task", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void showFrames() {
        frame1.setVisibility(View.VISIBLE);
        frame2.setVisibility(View.VISIBLE);
        frame3.setVisibility(View.VISIBLE);
        frame4.setVisibility(View.VISIBLE);
        frame5.setVisibility(View.VISIBLE);
        frame6.setVisibility(View.VISIBLE);
        frame7.setVisibility(View.VISIBLE);
        frame8.setVisibility(View.VISIBLE);
        frame9.setVisibility(View.VISIBLE);
        frame10.setVisibility(View.VISIBLE);
        frame11.setVisibility(View.VISIBLE);
        frame12.setVisibility(View.VISIBLE);
        frame13.setVisibility(View.VISIBLE);
        frame14.setVisibility(View.VISIBLE);
        frame15.setVisibility(View.VISIBLE);
    }

    /**
     * Safe to call at any time: when the ad is null or not loaded yet, nothing happens and the
     * caller continues normally.
     */
    public void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Each call replaces ringtonePlayer with a new player for R.raw.ring_msg, which releases itself
     * when it completes. An exception from prepare() is printed and playback is still started.
     */
    public void playRingtone() {
        // The previous player in ringtonePlayer is not stopped here; if an earlier message sound
        // is still playing, it finishes and then releases itself through its own completion
        // listener.
        ringtonePlayer = MediaPlayer.create(getBaseContext(), R.raw.ring_msg);
        ringtonePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                // Releasing inside onCompletion frees the native player once the sound ends,
                // without the activity keeping track of finished players.
                mp.release();
            }
        });
        try {
            ringtonePlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ringtonePlayer.start();
    }

    public void initApp() {
        app = (MyApplication) getApplicationContext();
    }

    /**
     * Returns true only when at least one activity accepts the intent. MATCH_DEFAULT_ONLY limits
     * the query to activities in the default category, which are the ones startActivity can pick
     * for an implicit intent. Example: with no mail app installed the list is empty, so the result
     * is false.
     */
    public boolean isIntentHandled(Intent intent) {
        return getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /**
     * The scroll is posted 10 ms later rather than run at once, so the layout can first take in
     * the just-shown reply before fullScroll(FOCUS_DOWN) moves to the bottom.
     */
    public void scrollToBottom() {
        chatScrollView = findViewById(R.id.ScrollRoom);
        chatScrollView.postDelayed(new Runnable() {
            public void run() {
                chatScrollView.fullScroll(View.FOCUS_DOWN);
            }
        }, 10);
    }

    /**
     * Returns to whatever screen is below this one in the back stack.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Every case follows the same two-step pattern and then returns. Example: tapping mesg4 shows
     * mDiscussion4 and hides frame4 immediately; 500 ms later fDiscussion4 appears, the view
     * scrolls to the bottom and the ringtone plays. Any other id falls to default and does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mesg1:
                mDiscussion1.setVisibility(View.VISIBLE);
                frame1.setVisibility(View.GONE);
                // The delay runs on the tapped button's message queue. Tapping again within 500 ms
                // only has an effect if the button is still reachable, since its frame has just
                // been hidden.
                v.postDelayed(new Runnable() {
                    public void run() {
                        fDiscussion1.setVisibility(View.VISIBLE);
                        // Only the replies to messages 1, 2 and 3 run slideAnimation; the other
                        // twelve replies simply appear.
                        fDiscussion1.startAnimation(slideAnimation);
                        scrollToBottom();
                        playRingtone();
                    }
                }, 500);
                return;
            // The cases are ordered by id name, so 10 to 15 come before 2; execution does not
            // depend on this order because each case returns.
            case R.id.mesg10:
                mDiscussion10.setVisibility(View.VISIBLE);
                frame10.setVisibility(View.GONE);
                v.postDelayed(new Runnable() {
                    public void run() {
                        fDiscussion10.setVisibility(View.VISIBLE);
                        scrollToBottom();
                        playRingtone();
                    }
                }, 500);
                return;
            case R.id.mesg11:
                mDiscussion11.setVisibility(View.VISIBLE);
                frame11.setVisibility(View.GONE);
                v.postDelayed(new Runnable() {
                    public void run() {
                        fDiscussion11.setVisibility(View.VISIBLE);
                        scrollToBottom();
                        playRingtone();
                    }
                }, 500);
                return;
            case R.id.mesg12:
                mDiscussion12.setVisibility(View.VISIBLE);
                frame12.setVisibility(View.GONE);
                v.postDelayed(new Runnable() {
                    public void run() {
                        fDiscussion12.setVisibility(View.VISIBLE);
                        scrollToBottom();
                        playRingtone();
                    }
                }, 500);
                return;
            case R.id.mesg13:
                mDiscussion13.setVisibility(View.VISIBLE);
                frame13.setVisibility(View.GONE);
                v.postDelayed(new Runnable() {
                    public void run() {
                        fDiscussion13.setVisibility(View.VISIBLE);
                        scrollToBottom();
                        playRingtone();
                    }
                }, 500);
                return;
            case R.id.mesg14:
                mDiscussion14.setVisibility(View.VISIBLE);
                frame14.setVisibility(View.GONE);
                v.postDelayed(new Runnable() {
                    public void run() {
                        fDiscussion14.setVisibility(View.VISIBLE);
                        scrollToBottom();
                        playRingtone();
                    }
                }, 500);
                return;
            case R.id.mesg15:
                mDiscussion15.setVisibility(View.VISIBLE);
                frame15.setVisibility(View.GONE);
                v.postDelayed(new Runnable() {
                    public void run() {
                        fDiscussion15.setVisibility(View.VISIBLE);
                        scrollToBottom();
                        playRingtone();
                    }
                }, 500);
                return;
            case R.id.mesg2:
                mDiscussion2.setVisibility(View.VISIBLE);
                frame2.setVisibility(View.GONE);
                v.postDelayed(new Runnable() {
                    public void run() {
                        fDiscussion2.setVisibility(View.VISIBLE);
                        fDiscussion2.startAnimation(slideAnimation);
                        scrollToBottom();
                        playRingtone();
                    }
                }, 500);
                return;
            case R.id.mesg3:
                mDiscussion3.setVisibility(View.VISIBLE);
                frame3.setVisibility(View.GONE);
                v.postDelayed(new Runnable() {
                    public void run() {
                        fDiscussion3.setVisibility(View.VISIBLE);
                        fDiscussion3.startAnimation(slideAnimation);
                        scrollToBottom();
                        playRingtone();
                    }
                }, 500);
                return;
            case R.id.mesg4:
                mDiscussion4.setVisibility(View.VISIBLE);
                frame4.setVisibility(View.GONE);
                v.postDelayed(new Runnable() {
                    public void run() {
                        fDiscussion4.setVisibility(View.VISIBLE);
                        scrollToBottom();
                        playRingtone();
                    }
                }, 500);
                return;
            case R.id.mesg5:
                mDiscussion5.setVisibility(View.VISIBLE);
                frame5.setVisibility(View.GONE);
                v.postDelayed(new Runnable() {
                    public void run() {
                        fDiscussion5.setVisibility(View.VISIBLE);
                        scrollToBottom();
                        playRingtone();
                    }
                }, 500);
                return;
            case R.id.mesg6:
                mDiscussion6.setVisibility(View.VISIBLE);
                frame6.setVisibility(View.GONE);
                v.postDelayed(new Runnable() {
                    public void run() {
                        fDiscussion6.setVisibility(View.VISIBLE);
                        scrollToBottom();
                        playRingtone();
                    }
                }, 500);
                return;
            case R.id.mesg7:
                mDiscussion7.setVisibility(View.VISIBLE);
                frame7.setVisibility(View.GONE);
                v.postDelayed(new Runnable() {
                    public void run() {
                        fDiscussion7.setVisibility(View.VISIBLE);
                        scrollToBottom();
                        playRingtone();
                    }
                }, 500);
                return;
            case R.id.mesg8:
                mDiscussion8.setVisibility(View.VISIBLE);
                frame8.setVisibility(View.GONE);
                v.postDelayed(new Runnable() {
                    public void run() {
                        fDiscussion8.setVisibility(View.VISIBLE);
                        scrollToBottom();
                        playRingtone();
                    }
                }, 500);
                return;
            case R.id.mesg9:
                mDiscussion9.setVisibility(View.VISIBLE);
                frame9.setVisibility(View.GONE);
                v.postDelayed(new Runnable() {
                    public void run() {
                        fDiscussion9.setVisibility(View.VISIBLE);
                        scrollToBottom();
                        playRingtone();
                    }
                }, 500);
                return;
            // Covers any view that has this activity as its listener but is not one of the fifteen
            // message buttons.
            default:
                return;
        }
    }

    /**
     * The order matters: setContentView, then the bind methods, then the icon lookups and
     * listeners, since each step reads views produced by the step before it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_room);
        initApp();
        bindMessageButtons();
        bindDiscussionViews();
        bindFrameViews();
        // The banner ad is handed to the application object together with this container view,
        // which must already be bound.
        adContainer = findViewById(R.id.Unity_Ad_view);
        app = (MyApplication) getApplicationContext();
        app.loadBannerAd(this, adContainer);
        callFamousView = findViewById(R.id.call_famous);
        videoFamousView = findViewById(R.id.video_famous);
        aboutFamousView = findViewById(R.id.about_famous);
        startChatAgainView = findViewById(R.id.StartChatAgain);
        // Loaded from a resource once and reused by several replies; setStartOffset(0) makes it
        // begin as soon as startAnimation is called.
        slideAnimation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.animation);
        slideAnimation.setStartOffset(0);
        callFamousView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The call screen opens on top of this activity, which is not finished, so going
                // back returns to the chat; the interstitial is attempted right after the launch.
                startActivity(new Intent(getApplicationContext(), Waiting_Call.class));
                showInterstitial();
            }
        });
        videoFamousView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Unlike the call icon, this finishes the chat, so back from the video screen does
                // not return here.
                startActivity(new Intent(getApplicationContext(), Waiting_video.class));
                finish();
            }
        });
        aboutFamousView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showAboutDialog();
            }
        });
        startChatAgainView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showReplayDialog();
            }
        });
        // Only the reply view of message 10 is clickable. It opens the app's own store page: first
        // through the market scheme, and if no activity handles that, through the web store URL
        // built from storeUrl and the package name.
        fDiscussion10.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // This fallback call is outside the try block, so an ActivityNotFoundException
                    // raised here is not caught in this method.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl + getPackageName())));
                }
            }
        });
    }

    /**
     * The interstitial is destroyed before super.onDestroy so its resources are freed while the
     * activity still exists; the null check covers the case where no ad was ever set.
     */
    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Only defers to the base class; nothing is restarted on resume, so any delayed reveals posted
     * earlier simply run when their time comes.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
