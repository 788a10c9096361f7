/*
 * Vertical scrolling list of draggable square items, each as wide as the list minus two margins.
 * _curY is the scroll offset, clamped to the range _minY to _maxY. _maxY starts at minus the list
 * height and grows by one item width with each add, so it equals how far the content exceeds the
 * view.
 */
package quamevel.lib.opengl;

import quamevel.lib.general.cCollection;

public class cScrollingObjects extends cGroup
{
	private float _curY, _minY, _maxY;
	private cScene _parent;
	
	private final float _margin = 0.01f;
	
	public cScrollingObjects(cScene parent, cVector2D position, cVector2D size)
	{
		super(null, position, size, true);
		_elements = new cCollection<cObjectBound>();
		_parent = parent;
		SetBound(true); 
		_minY = 0;
		_maxY = -_getSize().y;
		_curY = 0;
	}
	
	@Override
	public void onMove(float startX, float startY, float endX, float endY)
	{
		float moveX = endX - startX;
		float moveY = endY - startY;
		
		// While an item is dragged outside the list region, it follows the finger and the list
		// does not scroll. Inside the region, the item only slides sideways while the list
		// scrolls.
		if (_curObjectBound != null)
		{
			if (!inBoundRegion(endX, endY))
			{
				_curObjectBound.MovePosition(moveX, moveY);
				return;
			}
			else
			{
				_curObjectBound.MovePosition(moveX, 0);
			}
		}
		_curY += moveY;
		
		// moveY is trimmed by the overshoot. With _curY 0.4, _maxY 0.5 and moveY 0.3, _curY
		// becomes 0.5 and the items move only 0.1.
		if (_curY > _maxY)
		{
			moveY -= _curY - _maxY;
			_curY = _maxY;
		}
		
		if (_curY < _minY)
		{
			moveY += _minY - _curY;
			_curY = _minY;
		}
		
		for (int i = 0; i < _elements.count(); i++)
		{
			cObjectBound sprite = _elements.get(i);
			sprite.MovePosition(0, moveY);
		}
	}
	
	@Override
	public void removeElement(cObjectBound objectBound)
	{
		super.removeElement(objectBound);
		_maxY = _maxY - _getSize().x;
	}
	
	@Override
	public void Draw(long elapsed)
	{
		for (int i = 0; i < _elements.count(); i++)
		{
			cObjectBound sprite = _elements.get(i);
			
			// Slot positions are recomputed each frame from the item's index and the clamped
			// offset. The dragged item keeps its own position but is still resized.
			if (!sprite.equals(_curObjectBound))
			{
				float curY = _curY;
				
				if (curY > _maxY) curY = _maxY; 
				if (curY < _minY) curY = _minY;
				
				float x = _position.x + _margin;
				float y = _position.y + _getSize().y - (((i + 1) * _getSize().x) - _margin) + curY;
				sprite.SetPosition(new cVector2D(x, y));
			}
			sprite._setSize(_getSize().x - _margin * 2, _getSize().x - _margin * 2);
			sprite.UpdateBound();
			sprite.Draw(elapsed);
		}
	}
	
	public void addElement(cTexture texture)
	{
		int count = _elements.count() + 1;
		
		cSprite sprite = new cSprite(texture, 
				new cVector2D(_getSize().x - _margin * 2, _getSize().x - _margin * 2), 
				new cVector2D(_position.x + _margin, _position.y + _getSize().y - ((count * _getSize().x) - _margin)), 
				true);
		
		_elements.add(sprite);
		sprite.setDragAndDrop(true);
		_maxY = _maxY + _getSize().x;
	}
	
	public boolean addElement(cObjectBound objectBound, float x, float y)
	{
		super.addElement(objectBound, x, y);
		objectBound.setDragAndDrop(true);
		_maxY = _maxY + _getSize().x;
		return true;
	}
	
	public static String getVersion() { return "cScrollingObjects version: 0.0.1.1 of the 2017.07.04"; }
}
