package quamevel.lib.opengl;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.support.annotation.StringRes;
import android.view.MotionEvent;
import android.view.View;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import quamevel.schultetable.R;

import static android.opengl.GLES20.*;

/**
 * Renderer state lives in static fields, and static helpers reach the instance through _this. This
 * is the most recently constructed renderer, so construct one before calling any static helper.
 */
public class cRenderer implements GLSurfaceView.Renderer, View.OnTouchListener
{
	/**
	 * программный идентификатор, написанной нами, программы.
	 */
	public static int programId;


	/**
	 * Пропорции экрана (ширина/высота).
	 */
	public static float ratio = 1;

	/**
	 * Идентификатор ссылки на экземпляр данного класса.
	 */
	private static cRenderer _this;


	/**
	 * Контекст отображения оболочки.
	 */
	private Context context;


	/**
	 * Текущая сцена.
	 */
	private static cScene scene;


	private volatile boolean _isColorModified;

	
	/**
	 * Returns false, so the touch event is not consumed here.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) { scene.onTouchScene(v, event); return false; }

	/**
	 * Set at construction, so the first frame's elapsed time also covers the wait until drawing
	 * starts.
	 */
	private long _curTime = System.currentTimeMillis();
	
	public static void onTouchStatic(View v, MotionEvent event) { _this.onTouch(v, event); }
	public static cObjectBound getObjectBound(float x, float y) { return scene.getObjectBound(x, y); }

	/**
	 * Позволяет получить установленный контекст.
	 *
	 * @return Возвращает установленный контекст.
	 */
	public static Context getContext() { return _this.context; }


	/**
	 * Задаёт контекст для отрисовки рисунков на экране.
	 *
	 * @param context - Контекст отображения оболочки.
	 */
	public void setContext(Context context) { this.context = context; }

	/**
	 * Задаёт сцену для управления рисунками, размещёнными на ней.
	 *
	 * @param scene - Сцена.
	 */
	public static void setScene(cScene scene) { cRenderer.scene = scene; }
	
	/**
	 * Позволяет получить сцену для управления рисунками, размещёнными на ней.
	 *
	 * @return Возвращает сцену.
	 */
	public static cScene getScene() { return cRenderer.scene; }
	
	/**
	 * Позволяет приступить к другой сцене.
	 *
	 * @param		scene Сцена.
	 */
	public static void gotoScene(cScene scene) { 
		// The context is set before start(), which loads textures with it. The scene is assigned
		// only after start(), so the previous scene stays current until the new one is built.
		scene.setParameters(getContext());
		scene.start();
		cRenderer.scene = scene; 
	}

	/**
	 * Позволяет закрыть данную, запущенную, оболочку.
	 * 
	 * Закрыть данную оболочку.
	 */
	@Deprecated
	public static void exit() { cUtil.exit(); }

	/**
	 * Позволяет запустить сервис, основанный на классе <code>Service</code>, то есть, неиндетифицируемый сервис.
	 *
	 * @param	classService класс, основанный на <code>Service</code>, который будет запущен на сервисе.
	 */
	public static void startService(Class<?> classService)
	{
		Context layout = _this.context;
		Intent startServiceIntent = new Intent(layout, classService); 
		layout.startService(startServiceIntent);
	}

	/**
	 * Позволяет запустить сервис, основанный на классе <code>IntentService</code>, то есть, с возможностью получать данные от него.
	 *
	 * @param	classService класс, основанный на <code>IntentService</code>, который будет запущен на сервисе.
	 */
	public static void startServicePI(Class<?> classService)
	{
		// The context must be an Activity. Request code 1 is what comes back with the service
		// result.
		Activity layout = (Activity) cRenderer._this.context;
		Intent intent = new Intent(layout, classService);
		// PendingIntent для получения результата от сервиса
		PendingIntent pi = layout.createPendingResult(1, intent, 0);
		// The service reads the PendingIntent under the "pi" key.
		layout.startService(intent.putExtra("pi", pi));
	}


	/**
	 * Переходит на заданную пользователем Uri.
	 * 
	 * Перейти на заданную пользователем ссылку, то есть, перейти на сайт в интернете.
	 * 
	 * @param		uri Uri-адрес, куда будет осуществляться переход.
	 */
	@Deprecated
	public static void gotoUri(String uri) { cUtil.gotoUri(uri); }
	
	
	/**
	 * Скрывает панель действий в оболочке (если она задана и доступна в ОС).
	 * 
	 * Скрыть панель действий.
	 */
	@Deprecated
	public static void hideActions() { cUtil.hideActions(); }

	/**
	 * Скрывает панель действий в оболочке (если она задана и доступна в ОС) для заданной оболочки.
	 *
	 * @param		layout Оболочка, которой принадлежит текущая панель действий.
	 */
	@Deprecated
	public static void hideActions(Activity layout) { cUtil.hideActions(layout); }

	/**
	 * Получает строку по заданному Id.
	 *
	 * @param		idRes Id строки, который необходимо получить.
	 * @return		Возвращает строку из ресурсов.
	 */
	@Deprecated
	public static String getString(@StringRes int idRes) { return cUtil.getString(idRes); }


	/**
	 * These are column-major 4x4 matrices. mMatrix is scratch space that each object's draw
	 * overwrites.
	 */
	protected static float[] mProjectionMatrix = new float[16];

	protected static float[] mViewMatrix = new float[16];

	protected static float[] mMatrix = new float[16];

	public static float[] getMatrix() { return mMatrix; }
    public static float[] getViewMatrix() { return mViewMatrix; }
    public static float[] getProjectionMatrix() { return mProjectionMatrix; }

	/**
	 * Конструктор.
	 *
	 * @param 	context Контекст отображения оболочки.
	 */
	public cRenderer(Context context)
	{
		this.setContext(context);
		_this = this;
		// Arguments are alpha, red, green, blue, so the starting alpha is 0.
		setBackgroundColor(0, 51, 102, 204);
	}

	private int _backgroundColor;

	private void _setGlClearColor()
	{
		// Must run on the GL thread. The setters only record the color and set the flag, and
		// onDrawFrame applies it.
		_isColorModified = false;
		glClearColor(Color.red(_backgroundColor) / 255.0f,
				Color.green(_backgroundColor) / 255.0f,
				Color.blue(_backgroundColor) / 255.0f,
				Color.alpha(_backgroundColor) / 255.0f);
	}

	/**
	 * Relies on _this, so a renderer must already exist.
	 */
	private static void _setBackgroundColor(int color)
	{
		_this._backgroundColor = color;
		_this._isColorModified = true;
	}

	public static void setBackgroundColor(int alpha, int red, int green, int blue)
	{
		_setBackgroundColor(Color.argb(alpha, red, green, blue));
	}

	public static void setBackgroundColor(int color) { _setBackgroundColor(color); }

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		// The new surface has a fresh GL context, so the clear color is applied again here.
		_setGlClearColor();
		// Enable depth testing
		glEnable(GL_DEPTH_TEST);
		
		// The program is created before the scene starts, so objects built during start() find
		// programId set.
		createAndUseProgram();

		createViewMatrix();

		scene.setParameters(getContext());
		scene.start();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		glViewport(0, 0, width, height);

		createProjectionMatrix(width, height);

		
	}

	private void createAndUseProgram()
	{
		// Compile the shaders.
		int vertexShaderId = ShaderUtils.createShader(getContext(), GL_VERTEX_SHADER, R.raw.vertex_shader);
		int fragmentShaderId = ShaderUtils.createShader(getContext(), GL_FRAGMENT_SHADER, R.raw.fragment_shader);
		
		programId = ShaderUtils.createProgram(vertexShaderId, fragmentShaderId);
		glUseProgram(programId);
	}

	/**
	 * The shorter screen side spans -1..1 and the longer one is widened by ratio, so ratio is
	 * always at least 1. For 1920x1080, ratio is 1.778 and left/right are -1.778/1.778. With the
	 * eye at z = 7, near 2 and far 12 keep world z from 5 down to -5.
	 */
	private void createProjectionMatrix(int width, int height)
	{
		float left = -1;
		float right = 1;
		float bottom = -1;
		float top = 1;
		float near = 2;
		float far = 12;
		
		if (width > height)
		{
			ratio = (float) width / height;
			left *= ratio;
			right *= ratio;
		}
		else
		{
			ratio = (float) height / width;
			bottom *= ratio;
			top *= ratio;
		}

		Matrix.orthoM(mProjectionMatrix, 0, left, right, bottom, top, near, far);
	}
	
	private void createViewMatrix()
	{
		// The eye position.
		float eyeX = 0;
		float eyeY = 0;
		float eyeZ = 7;
		// The position to look at.
		float centerX = 0;
		float centerY = 0;
		float centerZ = 0;
		// The up vector.
		float upX = 0;
		float upY = 1;
		float upZ = 0;
		
		// Create a view matrix based on the above parameters.
        Matrix.setLookAtM(mViewMatrix, 0, eyeX, eyeY, eyeZ, centerX, centerY, centerZ, upX, upY, upZ);
	}
	
	@Override
	public void onDrawFrame(GL10 gl)
	{
		if (_isColorModified) _setGlClearColor();
		// Очищаем цвет и глубину перед рисованием.
		glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);

		long newTime = System.currentTimeMillis();
		// Milliseconds since the previous frame.
		long elapsed = newTime - _curTime;
		_curTime = newTime;
		
		scene.draw(elapsed);
	}
	
	public static cGroup getGroupByPosition(float x, float y) { return scene.getGroupByPosition(x, y); }
	
	public static String getVersion() { return "cRenderer version: 0.0.1.1 of the 2017.07.04"; }
}
