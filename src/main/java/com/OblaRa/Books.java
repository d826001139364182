/*
 * Unpacks book data bundled as zip archives in raw resources into a private folder and shows that
 * folder as a browsable list. onCreate shows a loading dialog and starts a low-priority thread
 * that extracts the archives; it messages a Handler on the UI thread, whose ShowData builds the
 * list and resets the folder history. Taps go through ProcessSelectedItem and openFile to
 * browseTo, which records folders in a ten-slot history for the back and forward buttons, and to
 * fill, which rebuilds the adapter. A selected .txt file opens in BookContent.
 */
package com.OblaRa;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Main Activity
 * Extracts the bundled book archives and lets the user browse the book folders,
 * opening a selected text file in BookContent.
 */	
public class Books extends Activity {

	ImageButton btnup;
	ImageButton btnback;
	ImageButton btnforward;
	private final DISPLAYMODE displayMode = DISPLAYMODE.RELATIVE;

	/**
	 * Used both as the zip input buffer size and as the copy chunk, so each write moves at most
	 * 256 bytes.
	 */
	static final int BUFFER = 256;
	private List<String> directoryEntries = new ArrayList<String>();
	private File currentDirectory = new File("/");
	public static final String mHOMEPATH="/data/data/com.OblaRa/sahih_bukhari_aribic_data";	//	folder the bundled book data is extracted to
	public static String selectedFilePath = "";
	public static String startuppath;

	ListView list_main;
	String PrevPathWhenGoingToApp;

	public static final String tempdir="/data/data/com.OblaRa/sahih_bukhari_aribic_data";
	/**
	 * Static, but ShowData resets it each time it recreates historypath.
	 */
	private static int indexofhistorypath=0;
	private String[] historypath;
	private ImageAdapter myImageAdapter;



	EditText input=null;
	Spinner spn=null;
	Context ctx=this;
	/**
	 * Set by the first Back press at the data root so a second press exits; browseTo and
	 * NavigateTo clear it.
	 */
	boolean BackAtRoot=false;
	/**
	 * Deletes depth-first, because a directory must be empty before it can be deleted. A null
	 * listFiles result or an empty folder is deleted directly. Exceptions are swallowed, so a
	 * failure can leave part of the tree.
	 */
	static void deleteRecursive(File dir) {
		try{
			if (!dir.isDirectory()) {
				dir.delete();
			} else {
				File[] sub = dir.listFiles();
				if(sub==null)
				{
					dir.delete();
				}
				else if(sub.length<1)
				{
					dir.delete();
				}
				else{
					if (sub.length > 0){
						for (int i = 0; i < sub.length; i++) {
							deleteRecursive(sub[i]);
						}
					}
					dir.delete();
				}
			}
		}catch(Exception ex){

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx=this;
		pd = new ProgressDialog(this);
		pd.setIcon(android.R.drawable.stat_sys_download);
		
		pd.setTitle("Loading Data");
		pd.setMessage("Please wait...");
		pd.show();
		// requestFeature has to come before setContentView, which the platform enforces.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		
		
		
		
		
		// message handler for handling the extraction thread emitted messages
		final Handler handler = new Handler(new Handler.Callback() { 
			// The Handler is created on the UI thread in onCreate, so ShowData runs there even
			// though the extraction thread sends the message. arg1 of 1 can arrive twice: after
			// the first archive and again at the end.
			public boolean handleMessage(Message msg) {

				switch(msg.arg1)
				{
				case 1:

					ShowData();	
					break;
				case 3:
	
					pd.hide();	
					break;
				}

				return false;
			}
		});


		
		final Runnable run = new Runnable()
		{

			public void run() {


			}
		};
		
		Thread background = new Thread() { 
			
			@Override
			
			public void run() {
				try{
					
					ExtractZip();	
					
				}catch(Exception ex)
				{
					Log.e(">>", ex.toString());
				}

			}
			

			// Extracts the bundled zip archives of the application into the data folder
			
			@SuppressWarnings({ "resource", "unused" })
			public void ExtractZip()
			{
				try{ 
					// Handles R.raw.assets first, then assets1 to assets9, all into mHOMEPATH with
					// the same per-entry rules.
					Message msg = new Message(); 

					String start_path =  mHOMEPATH;
					boolean update=true;
					File dir=new File(start_path);
					if(!dir.exists()){
						dir.mkdir();
					}
					Resources resources=Books.this.getResources(); 
					InputStream fin = resources.openRawResource(R.raw.assets); 
					byte data[] = new byte[BUFFER]; 
					ZipEntry entry;

					int n = 0,i=0; 
					ZipInputStream zis=new ZipInputStream( new BufferedInputStream(fin,BUFFER)); 
					// i is never changed inside this loop, so it stays 0 and every entry of the
					// first archive is processed.
					while( i<10 &&(entry = zis.getNextEntry()) != null) { 
						
							File dtemp=new File(start_path+"/"+entry.getName()); 
							// An entry is skipped when a file of the same size already exists.
							// When the stream does not know the size, getSize returns -1, so the
							// entry counts as changed and is written again.
							if(dtemp.exists()){ 
								if(entry.getSize()==dtemp.length()){
									update=false;
									Log.e(">>>>>>>>>>>>>>>>>>>  ",entry.getName()+"::"+entry.getSize()+" = "+dtemp.length());
									continue;
								}
								else{
									update=true;
								}
								
							}
							if(entry.isDirectory()){  
								if(!dtemp.exists()){
									dtemp.mkdir();  
								} 
							} 

							if(!entry.isDirectory()){  



								// Missing files are written, and so are files whose size differs,
								// such as one cut short by an interrupted extraction.
								if(!dtemp.exists()||dtemp.length()!=entry.getSize()){  
									FileOutputStream fos = new FileOutputStream(start_path+"/" +entry.getName()); 
									BufferedOutputStream dest = new BufferedOutputStream(fos,BUFFER); 


									// read returns -1 at the end of the current entry, not of the
									// archive, so this copies exactly one entry.
									while((n=zis.read(data,0,BUFFER))!=-1) { 
										dest.write(data,0,n); 
									} 
									dest.flush(); 								
									dest.close();

								}} 

						
					} 

					// Since i is still 0, the list always appears once the first archive is done,
					// and the user can browse while the rest extract.
					if(i==0){
						msg.arg1 = 1; 
						handler.sendMessage(msg);
					}
					Log.e(">>>>>>>>>>>>>>>>>>>  ","assets"+(i));
					zis.close();
					
					while( i<10 ){
						
						
						// i counts archives: starting from 0 the increments select assets1 to
						// assets9; at i=10 the default's continue goes to the loop test, which
						// ends the loop.
						switch(++i){
						case 1:fin = resources.openRawResource(R.raw.assets1); break; 
						case 2:fin = resources.openRawResource(R.raw.assets2);break; 
						case 3:fin = resources.openRawResource(R.raw.assets3);break; 
						case 4:fin = resources.openRawResource(R.raw.assets4);break; 
						case 5:fin = resources.openRawResource(R.raw.assets5);break; 
						case 6:fin = resources.openRawResource(R.raw.assets6);break; 
						case 7:fin = resources.openRawResource(R.raw.assets7);break; 
						case 8:fin = resources.openRawResource(R.raw.assets8);break; 
						case 9:fin = resources.openRawResource(R.raw.assets9);break; 
						default:continue;
						}
						zis=new ZipInputStream( new BufferedInputStream(fin,BUFFER)); 
						while((entry = zis.getNextEntry()) != null) { 
						
							File dtemp=new File(start_path+"/"+entry.getName()); 
							if(dtemp.exists()){ 
								if(entry.getSize()==dtemp.length()){
									update=false; 
								Log.e(">>>>>>>>>>>>>>>>>>>  ",entry.getName()+"::"+entry.getSize()+" = "+dtemp.length());
								continue;
								}
								else{
									update=true;
								}
								
							}
							if(entry.isDirectory()){  
								if(!dtemp.exists()){
									dtemp.mkdir();  
								} 
							} 

							if(!entry.isDirectory()){  



								if(!dtemp.exists()||dtemp.length()!=entry.getSize()){  
									FileOutputStream fos = new FileOutputStream(start_path+"/" +entry.getName()); 
									BufferedOutputStream dest = new BufferedOutputStream(fos,BUFFER); 


									while((n=zis.read(data,0,BUFFER))!=-1) { 
										dest.write(data,0,n); 
									} 
									dest.flush(); 								
									dest.close();

								}} 

						} 
						 
						Log.e(">>>>>>>>>>>>>>>>>>>  ","assets"+(i));
						zis.close();
						} 

					// update holds the outcome for the last entry that already existed: false if
					// its size matched, true otherwise; entries that did not exist leave it
					// unchanged. When true the list is rebuilt from disk.
					if(update){
						msg = new Message();
						msg.arg1 = 1; 
						handler.sendMessage(msg);
					}

				}

				catch(Exception ex)
				{
					Log.e(">>", ex.toString());
					// The list is still built, so the loading dialog does not stay up.
					Message msg = new Message();
					msg.arg1 = 1;
					handler.sendMessage(msg);
				}
			}


		};
		background.setPriority(Thread.MIN_PRIORITY);
		background.start();
		btnup = (ImageButton)findViewById(R.id.btnup);
		btnback = (ImageButton)findViewById(R.id.btnback);
		btnforward = (ImageButton)findViewById(R.id.btnforward);
		btnback.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				try
				{
					NavigateTo(NavigationDirection.NAV_BACKWARD);
				}
				catch(Exception ex){}
			}
		});


		btnforward.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				try
				{
					NavigateTo(NavigationDirection.NAV_FORWARD);
				}catch(Exception ex){}
			}
		});
		btnup.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Up is refused at the data root, keeping browsing inside the extracted folder.
				if(!currentDirectory.getAbsolutePath().equalsIgnoreCase(tempdir))
					upOneLevel();
			}
		});

	} 

	/*
	 * File Managment Function and Code
	 */
	ProgressDialog pd;
	String str;

	/**
	 * At the data root, Back needs two presses to exit; elsewhere it steps back through the
	 * history like the back button.
	 */
	@Override
	public void onBackPressed() {

		if(BackAtRoot) Books.this.finish();
		else if(currentDirectory.getAbsolutePath().equalsIgnoreCase(tempdir)){
			Toast.makeText(Books.this, "Press Back again to exit", Toast.LENGTH_SHORT).show();
			BackAtRoot=true;
		}
		else{
			NavigateTo(NavigationDirection.NAV_BACKWARD);
			BackAtRoot=false;
		}
	}	

	

	static boolean setdata=true;
	/**
	 * Each call, up to two during extraction, closes the loading dialog, rebuilds the adapter,
	 * reattaches the click listener and resets the history before browsing to the root.
	 */
	private void ShowData() {
		pd.cancel();	

		new File(tempdir); 
		
		startuppath=tempdir;
		// browseTo increments the index before storing, so the first folder lands in slot 1. Past
		// slot 9 browseTo drops the oldest entry.
		historypath = new String[10];
		indexofhistorypath=0;
		myImageAdapter = new ImageAdapter(this);
		list_main = (ListView)this.findViewById(R.id.ListVol);
		list_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> a, View v, int position, long id) {

				try{

					if (position > directoryEntries.size() || position <  0 ) return;
					ProcessSelectedItem(directoryEntries.get(position));
				}catch(Exception ex){

					Toast.makeText(Books.this, ex.toString(), Toast.LENGTH_SHORT).show();
				}

			}
		});


		browseToRoot();
	}

	private void browseToRoot() {

		try
		{
			browseTo(new File(tempdir));

		}catch(Exception ex)
		{
			Toast.makeText(this, ex.toString(), Toast.LENGTH_SHORT).show();
		}

	}


	private void upOneLevel() {
		if(currentDirectory.getParent() != null)

			this.browseTo(currentDirectory.getParentFile());

	}

	/*Navigate Back or Forword*/
	private void NavigateTo(NavigationDirection Direction)
	{
		try
		{
		BackAtRoot=false;
		switch(Direction)
		{
		case NAV_BACKWARD:
			

			// Back works only from slot 1 upward and moves one slot down without recording
			// anything. At slot 1, slot 0 normally holds no path, so new File(null) throws and the
			// catch leaves the view as it is.
			if(new File(historypath[indexofhistorypath]).getParentFile()!=null&& indexofhistorypath!=0)
			{
				File aDirectory=new File(historypath[indexofhistorypath-1]);
				indexofhistorypath--;
				if(aDirectory.isDirectory())
				{

					currentDirectory = aDirectory;
					fill(aDirectory.listFiles());
				}

			}
			break;
		case NAV_FORWARD:
			if(indexofhistorypath+1<=10)
			{

				// The index moves only after the next slot has been read, so an empty or
				// out-of-range slot throws first and the position is kept.
				File aDirectory=new File(historypath[indexofhistorypath+1]);
				indexofhistorypath++;
				if(aDirectory.isDirectory())
				{

					currentDirectory = aDirectory;
					fill(aDirectory.listFiles());
				}
			}
			break;
		}
		}catch(Exception ex){}

	}

	private void ProcessSelectedItem(String Name) {
		

		try
		{
			String path=Name	;
		// Entries are already absolute paths; the extra slash gives paths such as //data/...,
		// which java.io.File reduces to a single slash.
		if (displayMode != DISPLAYMODE.ABSOLUTE && currentDirectory.getAbsolutePath() != "/")
			path="/"+path;
		File sel = new File(path);

		openFile(sel);}catch(Exception ex){

			Toast.makeText(getApplicationContext(), ex.toString(), Toast.LENGTH_SHORT).show();
		}
	}

	private void browseTo(final File aDirectory) {
		
		try
		{
			BackAtRoot=false;
			
			// list() is null for a non-directory or unreadable path; the exception goes to the
			// catch, which returns to the data root with a fresh history.
			if( aDirectory.list().length==0)
			{
				Toast.makeText(getApplicationContext(),"Folder Empty", Toast.LENGTH_SHORT).show();

			}else
			if (aDirectory.isDirectory()){

				currentDirectory = aDirectory;
				// When the index is at slot 9, slots 1-9 move to 0-8, dropping the oldest; the
				// index drops to 8 and then returns to 9 for the new path.
				if(indexofhistorypath==historypath.length-1){
					System.arraycopy(historypath,1,historypath,0,indexofhistorypath);
					indexofhistorypath--;
				}
				indexofhistorypath++;
				historypath[indexofhistorypath]=currentDirectory.getAbsolutePath();


				fill(aDirectory.listFiles());
			}

			else{

				Intent myIntent = new Intent("file://"+aDirectory.getAbsolutePath());
				myIntent.setAction(android.content.Intent.ACTION_VIEW);
				this.startActivity(myIntent);


			}

		}
		catch(Exception ex)
		{
			currentDirectory = new File(tempdir);
			historypath = new String[10];
			indexofhistorypath=0;
			historypath[0]=startuppath;
			historypath[indexofhistorypath]=currentDirectory.getAbsolutePath();
			browseTo(currentDirectory);
		}


	}

	/**
	 * Rebuilds directoryEntries in listFiles order, storing absolute paths in RELATIVE mode, and
	 * attaches a new adapter; a null array throws to the caller.
	 */
	private void fill(File[] files) throws Exception {
		this.directoryEntries = new ArrayList<String>();

		for (int i=0; i < files.length; i++)
		{

			File file = files[i];

			if (displayMode == DISPLAYMODE.ABSOLUTE)
				directoryEntries.add(file.getPath());
			else
			{
				String  str =file.getAbsolutePath();
				// Filtering happens only at the filesystem root, keeping names that contain
				// SYSTEM, SDCARD or DATA in any case.
				if(currentDirectory.getAbsolutePath().equalsIgnoreCase("/"))
				{

					if(!(file.getName().toUpperCase().contains("SYSTEM")||file.getName().toUpperCase().contains("SDCARD") || file.getName().toUpperCase().contains("DATA")))
						continue;

				}
				directoryEntries.add(str);
			}
		}
		

		myImageAdapter = new ImageAdapter(this);
		myImageAdapter.NoOfItems=directoryEntries.size();
		myImageAdapter.Directories=directoryEntries;
		list_main.setAdapter(myImageAdapter);
	}




	/**
	 * Folders are browsed, .txt files of any letter case open in BookContent, and other files are
	 * ignored.
	 */
	private void openFile(File fTemp) {
		try
		{
			if (fTemp.isDirectory())

				browseTo(fTemp);

			else if(fTemp.getName().toLowerCase().endsWith(".txt"))
			{
				
					Intent intent = new Intent(getApplicationContext(), BookContent.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					
					selectedFilePath=fTemp.getAbsolutePath();
					this.startActivity(intent);
			}
		}
		catch(Exception e)
		{
			Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
		}
	}




	/**
	 * The row count comes from NoOfItems, which fill sets to the list size. getItem returns null,
	 * so clicks are resolved through directoryEntries.
	 */
	public class ImageAdapter extends BaseAdapter {
		public static final int ACTIVITY_CREATE=10;
		Context mContext ;
		private int NoOfItems=0;
		public List<String> Directories;
		

		public ImageAdapter(Context c )
		{
			
			mContext = c;
			
		}
		public int getCount() {
			return NoOfItems;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			View v= getLayoutInflater().inflate(R.layout.browseritem,null);
			TextView tv = (TextView)v.findViewById(R.id.icon_text);
			ImageView iv = (ImageView)v.findViewById(R.id.icon_image);
			
			
			if(Directories==null||Directories.size()<=position)
				tv.setText("folder not found");
			else{
				String tmp=Directories.get(position);
				tv.setText(tmp);	
				// A path shows only its last segment in black 25sp text, e.g. /a/Book 1.txt shows
				// Book 1.txt; the asset font is set only when reshaping was needed.
				if(tmp.contains("/"))
				{
					tmp=tmp.substring(tmp.lastIndexOf("/")+1);
					if(UrduUtilities.needReshaping(tmp)){
						tmp = UrduUtilities.reshape(tmp);
						Typeface mfontface=Typeface.createFromAsset(getAssets(),"Font/arabic simple.ttf");
						tv.setTypeface(mfontface);
					}
					tv.setTextColor(Color.BLACK);	
					tv.setText(tmp);
					tv.setTextSize(25);
				}
			}
			
			 // Adding a slash to the absolute path resolves to the same file; folders get a folder
			 // icon and names with a dot get GetIconId's icon.
			 if (new File("/"+Directories.get(position)).isDirectory()){

				 if(Directories.get(position).equalsIgnoreCase("SDCARD"))
					 iv.setImageResource( R.drawable.dir_data);
				 else
					 iv.setImageResource( R.drawable.mydoc);
			 }
			 else if (Directories.get(position).contains("."))
			 {
				 String temp=Directories.get(position);
						iv.setImageResource ( GetIconId(temp.substring(temp.lastIndexOf(".")+1)));
			 }

			return v;
		}
		
		
		
	}
	
	public int GetIconId(String extension)
	{
		return R.drawable.file_txt;
	}
	//Adapter for Searched Items in List
	public class  MyCustomAdapter extends ArrayAdapter<String>{

		public MyCustomAdapter(Context applicationContext , int searchedlist,  List<String> searcheditems ) {
			super(applicationContext,searchedlist, searcheditems);
			
		}
		
	}
	
	//////////////////////MEnu
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.layout.bookmenu, menu); 

		return true; 
	}
	/* Handles item selections */ 
	public boolean onOptionsItemSelected(MenuItem item) { 
		switch (item.getItemId()) { 

		case R.id.setting://settings menuitem click
			AlertDialog alertQuestion = 
			new AlertDialog.Builder(this).create(); 
			alertQuestion.setTitle("This option is Available \n in Pro Version");  
			alertQuestion.setButton("Close", new DialogInterface.OnClickListener() { 

				public void onClick(DialogInterface dialog, int which) { 
				}
			});
			alertQuestion.show(); 

			break; 


		case R.id.about://about menuitem click
			Intent intent = new Intent(getApplicationContext(),About.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


			this.startActivity(intent);
			break;
		case R.id.quit://quit menuitem click
			finish();	
			break;	


		}
		return true;
	}

	//Enumerations for NAvigations
	private enum DISPLAYMODE{ ABSOLUTE, RELATIVE; }
	enum NavigationDirection{NAV_BACKWARD,NAV_FORWARD,NAV_UP}
	
	
}
