/*
 * Settings activity built on MyActivity's appContent. onCreate points appContent at the default
 * preferences, runs init and initFilePath, then wires the player radio group and the two
 * checkboxes so that each change is saved. onResume copies the saved values back into the
 * controls. A UsePad change reruns init so the orientation follows at once. The back key is kept
 * from the default handling, and two helpers look up a package version and offer to uninstall a
 * package.
 */
package com.talvizo.flash.estory2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talvizo.unit.MyActivity;

/**
 * Settings screen. Each control writes its key (UseTalvizoPlayer, DownLock or UsePad) to the default
 * preferences and commits immediately.
 */
public class Help extends MyActivity{
	private Button flash1;
	private Button flash2;
	private Button flash3;
	private Button flash4;
	private Button flash5;
	private CheckBox LockDown;
	private CheckBox UsePad;
	 public RadioGroup UsePlayer;
     public RadioButton UseTalvizoPlayer;
     public RadioButton UseAdobePlayer;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.view_help);
		// prefs is assigned before init, so init reuses it instead of loading it again.
		appContent.prefs = PreferenceManager.getDefaultSharedPreferences(this);
		 appContent.init(this);
		 appContent.initFilePath(this);
		 LockDown=(CheckBox)this.findViewById(R.id.DownLock) ;
		 UsePad=(CheckBox)this.findViewById(R.id.UsePad) ;
		 UsePlayer=(RadioGroup)this.findViewById(R.id.UsePlayer);
		 UseTalvizoPlayer=(RadioButton)this.findViewById(R.id.UseTalvizoPlayer) ;
		 UseAdobePlayer=(RadioButton)this.findViewById(R.id.UseAdobePlayer) ;
		 // Controls are set before the listeners are attached, so this initial state writes
		 // nothing back.
		 if(appContent.prefs.getBoolean("UseTalvizoPlayer", false)){
      	   UseTalvizoPlayer.setChecked(true);
      	   UseAdobePlayer.setChecked(false);
         }else{
        	 UseTalvizoPlayer.setChecked(false);
     	     UseAdobePlayer.setChecked(true);
         }
           
         UsePlayer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any other checked id writes nothing.
				if(checkedId==UseTalvizoPlayer.getId()){
					appContent.prefs.edit().putBoolean("UseTalvizoPlayer", true).commit();	
				}else if (checkedId==UseAdobePlayer.getId())	
				{
					appContent.prefs.edit().putBoolean("UseTalvizoPlayer", false).commit();	
				}
				
			}
		});
		 
		    
		     LockDown.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { 
           		  @Override      
           		  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) { 
           			appContent.prefs.edit().putBoolean("DownLock", isChecked ).commit();   
           		 
           		 } 
           		 });
		     
		   UsePad.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { 
           		  @Override      
           		  public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) { 
           			 appContent.prefs.edit().putBoolean("UsePad", isChecked ).commit(); 
           			 // Reapplies the orientation from the new UsePad value.
           			 appContent.init(Help.this);
           		 } 
           		 });
	
		   
	}
	@Override
   protected void onResume() {
		super.onResume();
		// setChecked notifies listeners only when the state changes, so this resync writes back
		// only when a control differed from the stored value.
		if(appContent.prefs.getBoolean("UseTalvizoPlayer", false)){
      	   UseTalvizoPlayer.setChecked(true);
         }else{
        	 UseAdobePlayer.setChecked(true);
         }
		if(appContent.prefs.getBoolean("UsePad", false)){
     	   UsePad.setChecked(true);
        }else{
       	 UsePad.setChecked(false);
        }
		if(appContent.prefs.getBoolean("DownLock", false)){
      	   LockDown.setChecked(true);
         }
         else{
        	 LockDown.setChecked(false);
         }
	
		
	} 
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
		
	    // Back returns false without reaching super.onKeyDown; every other key gets the default
	    // handling.
	    if (keyCode == KeyEvent.KEYCODE_BACK      ) {
	      return false;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	 /**
	  * Returns the installed versionName, or null when the lookup throws, e.g. for a package that
	  * is not installed.
	  */
	 protected String getVersion(String packageName) {  
		  PackageManager pm = this.getPackageManager();
		  String version=null;
				try {
					version = pm.getPackageInfo(packageName, 0).versionName;
				} catch (Exception e) {
					 
				}

				return version;  
		  }  
	 
	

	/**
	 * Confirming starts the system uninstall screen for the package in the URI; the negative
	 * button only closes the dialog.
	 */
	private void uninstall() {
		 new AlertDialog.Builder(Help.this)
			.setIcon(R.drawable.icon)
			.setTitle("提示")
			.setMessage("请先卸载旧版FLASH播放器!")		
			.setPositiveButton(getString( R.string.yes_tip), new DialogInterface.OnClickListener() {
							
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Uri uri = Uri.fromParts("package", "com.adobe.flashplayer", null);
				Intent it = new Intent(Intent.ACTION_DELETE, uri);
				
				startActivity(it);
			}
		}).setNegativeButton(getString( R.string.no_tip), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).show();	
	}	
}
