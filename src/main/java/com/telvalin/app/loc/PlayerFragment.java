/*
 * Shows the player screen and drives PlayerService through a bound connection. onCreateView binds
 * to the service, registers for EventBus events and wires the play, age switch and share controls,
 * and onDestroyView undoes those steps. A play tap shows a loading dialog and calls
 * togglePlayback; the service's PlaybackStateEvent later closes the dialog and relabels the
 * button. The age switch stores SETTING_LOW_LEVEL_BOOL and asks the service to reload its tracks.
 * Sharing goes through PermissionHelper and ends in shareAudio, which reads the service's static
 * currentTrack and trackIds.
 */
package com.telvalin.app.loc;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.telvalin.app.loc.Service.LocalBinder;
import com.telvalin.app.loc.Service.PlayerService;
import com.telvalin.app.loc.a.PlaybackStateEvent;
import com.telvalin.app.loc.a.ToastEvent;
import com.telvalin.app.loc.c.DialogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PlayerFragment extends Fragment {

    /**
     * Null until onServiceConnected runs and again after a disconnect; every use checks for null,
     * so taps in that window do nothing.
     */
    private PlayerService service;
    private Button playButton;
    private ProgressDialog progress;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ((LocalBinder) binder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player, container, false);
        progress = DialogUtils.createProgressDialog(getActivity(), false);

        playButton = view.findViewById(R.id.playButton);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (service != null) {
                    // The PlaybackStateEvent that follows dismisses the dialog.
                    progress.show();
                    service.togglePlayback();
                }
            }
        });

        CompoundButton ageSwitch = view.findViewById(R.id.ageSwitch);
        // Defaults to off when the setting has never been written.
        ageSwitch.setChecked(PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("SETTING_LOW_LEVEL_BOOL", false));
        ageSwitch.setOnClickListener(new FragmentClickListener(this));

        view.findViewById(R.id.shareButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionHelper.requestStoragePermission(PlayerFragment.this);
            }
        });

        // EventBus rejects a second register of the same subscriber, so this must stay paired with
        // the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        getActivity().bindService(new Intent(getActivity(), PlayerService.class), connection, Context.BIND_AUTO_CREATE);
        return view;
    }

    @Override
    public void onDestroyView() {
        getActivity().unbindService(connection);
        EventBus.getDefault().unregister(this);
        // Dismissing here keeps the dialog from outliving the view it was shown over.
        progress.dismiss();
        super.onDestroyView();
    }

    @Subscribe
    public void onPlaybackStateEvent(PlaybackStateEvent event) {
        progress.dismiss();
        // labelRes is a string resource id, so setText looks the label up.
        playButton.setText(event.labelRes);
    }

    @Subscribe
    public void onToastEvent(ToastEvent event) {
        Toast.makeText(getActivity(), event.message, event.duration).show();
    }

    public void onAgeSwitchToggled(View view) {
        // The cast assumes the clicked view is the switch; apply updates the in-memory value at
        // once, so the reload below reads the new setting.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                .putBoolean("SETTING_LOW_LEVEL_BOOL", ((CompoundButton) view).isChecked()).apply();
        if (service != null) {
            service.loadTrackIds();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    /** Copies the current track to external storage and offers it to other apps. */
    public void shareAudio() {
        // -1 means no track has been chosen since start, so there is nothing to copy.
        if (PlayerService.currentTrack == -1) {
            showShareError();
            return;
        }
        File file = new File(Environment.getExternalStorageDirectory(), DialogUtils.getCacheFileName(getActivity()));
        // try-with-resources closes both streams, also when a read or write fails.
        try (InputStream in = getResources().openRawResource(PlayerService.trackIds.get(PlayerService.currentTrack));
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read waits for at least one byte or returns -1 at the end, so the loop ends only at
            // end of stream; a 20000-byte track can come as 8192, 8192 and 3616 bytes.
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure no share intent is started.
            showShareError();
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("audio/mp3");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        // createChooser wraps share in an ACTION_CHOOSER intent that carries it as EXTRA_INTENT.
        startActivity(Intent.createChooser(share, getString(R.string.share)));
    }

    public void showShareError() {
        Toast.makeText(getActivity(), R.string.share_error, Toast.LENGTH_LONG).show();
    }
}
