package quamevel.lib.opengl;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import quamevel.lib.general.cCollection;
import quamevel.lib.sql.cSQLite;
import quamevel.lib.sql.cSQLite.cUpdateHandler;

/**
 * Base activity that builds the GL surface, renderer, scene and database setup.
 */
public abstract class cRendererLayout extends Activity
{
	private static GLSurfaceView glSurfaceView;
	private static boolean isInitialized = false;
	
	/**
	 * Позволяет получить название базы данных SQLite.
	 * 
	 * Получить название базы данных SQLite.
	 * 
	 * @return	Возвращает название SQLite базы данных.
	 */
	@Deprecated
	protected String getSQLiteName() { return cUtil.getPackageName(); }
	
	/**
	 * Позволяет получить сцену для вывода на экран.
	 * 
	 * Получить сцену для вывода на экран.
	 * 
	 * @return	Возвращает сцену.
	 */
	public abstract cScene getScene();
	
	/**
	 * Позволяет получить обработчик первого запуска SQL-базы данных.
	 * 
	 * Получить обработчик первого запуска SQL-базы данных.
	 * 
	 * @return	Возвращает обработчик первого запуска SQL-базы данных.
	 */
	public abstract cSQLite.iSQLHandler getSQLiteFirstRunHandler();
	
	/**
	 * Позволяет получить версию SQL-базы данных.
	 * 
	 * Получить версию SQL-базы данных.
	 * 
	 * @return	Возвращает версию SQL-базы данных.
	 */
	public abstract int getSQLiteVersion();
	
	/**
	 * Позволяет получить класс сервиса для запуска.
	 * 
	 * Получить класс сервиса для запуска.
	 * 
	 * @return	Возвращает класс сервиса для запуска.
	 */
	public abstract Class<?> getService();

	/**
	 * Позволяет добавить или переопределить обработчики обновления SQL-базы данных.
	 * 
	 * Добавить или переопределить обработчики обновления SQL-базы данных.
	 * 
	 * @param listUpdateHandlers	Список обработчиков обновления SQL-базы данных.
	 */
	public abstract void setSQLiteUpdateHandlers(cCollection<cUpdateHandler> listUpdateHandlers);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// isInitialized is static, so this block runs once per process. A later activity in the
		// same process, e.g. after a rotation, still gets its own surface and a new scene.
		if (!isInitialized)
        {
			Class<?> classService = getService();
			// Creates the cRenderer, and so sets its _this, before the scene is handed to it.
			_onCreate(this, classService);
			cRenderer.setScene(getScene());
			cSQLite.Initialize(this, "SchulteTable", getSQLiteVersion()); 
			cSQLite.setFirstRun(getSQLiteFirstRunHandler());
			cCollection<cUpdateHandler> listUpdateHandlers = new cCollection<cUpdateHandler>();
			setSQLiteUpdateHandlers(listUpdateHandlers);
			cSQLite.setAddUpdateHandler(listUpdateHandlers);
        }
		else
		{
			_onCreate(this, getService());
			cRenderer.setScene(getScene());
		}

	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// The GL surface has to pause and resume together with the activity.
		glSurfaceView.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		glSurfaceView.onResume();
	}
	
	private static void _onCreate(cRendererLayout layout, Class<?> classService)
	{
		// Set before the ES 2.0 check, so onCreate runs the process-wide setup once even then.
		isInitialized = true;

		layout.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Android requires window features to be requested before setContentView.
		layout.requestWindowFeature(Window.FEATURE_NO_TITLE);
		cRenderer.hideActions(layout);

		final ActivityManager activityManager =
				(ActivityManager) layout.getSystemService(Context.ACTIVITY_SERVICE);
		final ConfigurationInfo configurationInfo =
				activityManager.getDeviceConfigurationInfo();
		final boolean supportsEs2 =
				configurationInfo.reqGlEsVersion >= 0x20000;
		
		if (!supportsEs2)
        {
			Toast.makeText(layout, "This device does not support OpenGL ES 2.0.", 
					Toast.LENGTH_LONG).show();
			layout.finish();
            return;
        }
		
		{
			glSurfaceView = new GLSurfaceView(layout);
			
			// Must be called before setRenderer.
			glSurfaceView.setEGLContextClientVersion(2);
			glSurfaceView.setRenderer(new cRenderer(layout));

			cBound.clear();

			// Maps the touch to a 0..1 range across the shorter side, centred, with y growing
			// upward. For a 1080x1920 view, x = X / 1080 and y = 0.5 - (Y - 960) / 1080. Returning
			// true consumes the event.
			glSurfaceView.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View v, MotionEvent event)
				{
					int width = v.getWidth(), height = v.getHeight(), scaledWidth, scaledHeight;
					float x, y;
					
					if (height > width)
					{
						float ratio = (float)width / height;
						x = event.getX() / width;
						scaledHeight = (int)(v.getHeight() * ratio);
						y = 0.5f - (event.getY() - v.getHeight() / 2) / scaledHeight;
					}
					else
					{
						float ratio = (float)height / width;
						scaledWidth = (int)(v.getWidth() * ratio);
						x = 0.5f + (event.getX() - v.getWidth() / 2) / scaledWidth;
						y = 0.5f - (event.getY() - v.getHeight() / 2) / height;
					}
					cTouchHandler.onTouch(event.getAction(), x, y);
					return true;
				}
			});
		}
		
		layout.setContentView(glSurfaceView); 
	}
	
	public static String getVersion() { return "cRendererLayout version: 0.0.1.1 of the 2017.07.04"; }
}
