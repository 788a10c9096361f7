/*
 * Scene root: a cGroup spanning -2 to 2 on both axes that builds its elements in start() and keeps
 * a separate list of their bounds for hit tests. setParameters must run before start, because
 * start loads textures with the stored context, and cRenderer calls them in that order.
 */
package quamevel.lib.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import quamevel.lib.general.cCollection;

public abstract class cScene extends cGroup implements iScene
{
	private cCollection<cBound> _elementsBound;
	private Context _context;
	
	public cScene()
	{
		super(null, new cVector2D(-2f, -2f), new cVector2D(4f, 4f), true);
		_elementsBound = new cCollection<cBound>();
	}
	
	/**
	 * Загружает содержимое и создаёт элементы сцены.
	 */
	public final void start()
	{
		loadContent();
		cTexture.LoadTextures(_context); 
		
		_elements.clear();
		
		creating(_elements);
		
		// Only elements whose getBound() is non-null are added, so only those take part in the
		// InRegions and getObjectBound hit tests.
		for (int i = 0; i < _elements.count(); i++)
		{
			cObjectBound element = _elements.get(i);
			cBound bound = element.getBound();
			
			if (bound != null)
			{
				_elementsBound.add(bound);
			}
		}
	}
	
	/**
	 * Задаёт контекст для отображения рисунка.
	 * 
	 * @param context Контекст рисунка.
	 */
	public final void setParameters(Context context) { _context = context; }
	
	@Override
	public final void draw(long elapsed)
	{
		// Group elements are drawn first and drawScene second, so the scene's own drawing comes
		// after them in each frame.
		super.draw(elapsed);
		drawScene(elapsed);
	}
	
	public cObjectBound getObjectBound(float x, float y)
	{
		cBound bound = InRegions(new cVector2D(x, y));
		return bound != null ? bound.parent : null;
	}
	
	@Override
	public final void onTouchScene(View v, MotionEvent event)
	{
	}
	
	public cBound InRegions(cVector2D position)
	{
		// Bounds are checked in the order they were added, and the first one containing the point
		// is returned, so when regions overlap the earliest added wins.
		for (int i = 0; i < _elementsBound.count(); i++)
		{
			cBound item = _elementsBound.get(i);			
			
			if (item.InRegion(position)) return item;
		}
		return null;
	}
	
	@Override
	public boolean addElement(cObjectBound objectBound, float x, float y)
	{
		super.addElement(objectBound, x, y);
		
		cBound bound = objectBound.getBound();
		
		if (bound != null)
		{
			_elementsBound.add(bound);
		}
			
		return true;
	}
	
	@Override
	public void removeElement(cObjectBound objectBound)
	{
		super.removeElement(objectBound);
		
		_elementsBound.remove(objectBound.getBound(true));
	}
	
	public cObjectBound getObjectBound(cObjectBound objectBound, float x, float y)
	{
		cBound curBound = objectBound.getBound(true);
		
		// This is the same search as InRegions, but it skips the bound of the given object, so a
		// dragged object is never found under itself.
		for (int i = 0; i < _elementsBound.count(); i++)
		{
			cBound bound = _elementsBound.get(i);
			
			if (!curBound.equals(bound))
			{
				if (bound.InRegion(new cVector2D(x, y))) return bound.parent;
			}
		}
		return null;
	}
	
	public static String getVersion() { return "cScene version: 0.0.1.1 of the 2017.07.04"; }
}
