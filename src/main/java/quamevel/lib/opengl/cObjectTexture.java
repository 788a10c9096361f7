package quamevel.lib.opengl;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import static android.opengl.GLES20.*;

/**
 * Draws one textured quad with the shared shader program. The constructor reads attribute and
 * uniform locations from cRenderer.programId, so create instances only after the program is built
 * and in use.
 */
public class cObjectTexture extends cObject
{
	/**
	 * Vertices are interleaved as X, Y, Z, S, T, so STRIDE is (3 + 2) floats * 4 bytes = 20 bytes.
	 */
	private final static int
		POSITION_COUNT = 3,
		TEXTURE_COUNT = 2,
		STRIDE = (POSITION_COUNT + TEXTURE_COUNT) * Float.BYTES;
	private FloatBuffer vertexData; //Buffer - контейнер для передачи большого числа значений данных из Java в область памяти доступную OpenGL.
	private float[] modelMatrix = new float[16];
	private float[] viewModelMatrix = new float[16];
	
	// Uniform locations.
	private int
		uMatrixLocation,
		uTextureUnitLocation;

	// Attribute locations.
	private int
		aPositionLocation,
		aTextureLocation;

	protected int _id = -1;
	private float _zIndex = 0.0f;
	
	public void SetZIndex(float zIndex) { _zIndex = zIndex; }
	
	public cObjectTexture()
	{
		getLocations();
		prepareData();
	}	
	
	public void getLocations()
	{	
		// Retrieve attribute locations for the shader program.
		aPositionLocation = glGetAttribLocation(cRenderer.programId, "a_Position");
		aTextureLocation = glGetAttribLocation(cRenderer.programId, "a_Texture");

		// Retrieve uniform locations for the shader program.
		uTextureUnitLocation = glGetUniformLocation(cRenderer.programId, "u_TextureUnit");
		uMatrixLocation = glGetUniformLocation(cRenderer.programId, "u_Matrix");
	}
	
	/**
	 * The buffer size is in bytes: 20 floats * 4 = 80. After put() the position is left at
	 * the end, so bindData resets it before use.
	 */
	public void prepareData(float[] spriteData)
	{
		vertexData = ByteBuffer
				.allocateDirect(spriteData.length * Float.BYTES) // определяет размеры выделяемой в буфере области памяти в байтах.
				.order(ByteOrder.nativeOrder()) // устанавливает порядок байтов, принятый на устройстве.
				.asFloatBuffer(); // поскольку нам нужно упаковать float'ы, а не байты, возвращаем новый FloatBuffer.
		
		vertexData.put(spriteData); // копируем вершины в буфер.
	}

	public void prepareData()
	{
		// With CS = 1 and X = Y = -1, the quad spans -1..1 on X and Y at Z = 1. T is 0 on the top
		// edge and 1 on the bottom edge.
		final float CS = 1f, X = -CS, Y = -CS, Z = 1f;
		
		// The vertex order top-left, bottom-left, top-right, bottom-right makes two triangles for
		// the 4-vertex GL_TRIANGLE_STRIP in Draw.
		float[] spriteData = {
			// Order of coordinates: X, Y, Z, S, T.
			X,	Y + CS + CS,	Z,		0f,		0f,
			X,	Y,				Z,		0f,		1f,
			X + CS + CS,						Y + CS + CS,	Z,	1f,		0f,	
			X + CS + CS,						Y,				Z,	1f,		1f
		};
		
		prepareData(spriteData);
	}
	
	public void bindData()
	{
		// Bind the vertex data to the shader.
		vertexData.position(0);
		
		/*
		Где
			aPositionLocation - расположение атрибута в OpenGL ES 2.0, то есть адрес, под которым мы его в коде обозначили.
			POSITION_COUNT - число компонентов нашего атрибута, в частности 3 для точки (три координаты).
			GL_FLOAT – тип данных атрибута, GL_FLOAT, что соответствует float. Доступны byte, short и fixed.
			false – значения не нормализуются.
			STRIDE – «шаг или приращение», число байтов, которое нужно пройти, перемещаясь по буферу, чтобы перейти к следующему элементу.
			vertexData - содержит новые вершины.
		*/
		glVertexAttribPointer(
				aPositionLocation, POSITION_COUNT, GL_FLOAT, false, STRIDE, vertexData); // передаём местоположение атрибута a_Position
		glEnableVertexAttribArray(aPositionLocation); // разрешаем использовать этот атрибут
		
		// Skip the 3 position floats so the texture attribute reads S, T from each vertex with the
		// same stride.
		vertexData.position(POSITION_COUNT);
		
		glVertexAttribPointer(
				aTextureLocation, TEXTURE_COUNT, GL_FLOAT, false, STRIDE, vertexData); // передаём местоположение атрибута a_Texture
		glEnableVertexAttribArray(aTextureLocation); // разрешаем использовать этот атрибут
		
		// Set the active texture unit to texture unit 0.
		glActiveTexture(GL_TEXTURE0);
		
		// Unit 0 matches the glActiveTexture(GL_TEXTURE0) call above.
		glUniform1i(uTextureUnitLocation, 0);
	}

	/**
	 * The base quad is 2 units wide, so after scaling its half-width is size.x. Translating by
	 * position * 2 + size - 1 puts its left edge at position * 2 - 1. For example, position 0.25
	 * and size 0.5 give centre 0 and span -0.5..0.5.
	 */
	private void bindMatrix(cVector2D position, cVector2D size)
	{
		/*
		Итоговая матрица = матрица проекции x видовая матрица x модельная матрица; она передаётся в uniform u_Matrix.
		1 – количество передаваемых матриц.
		false говорит OpenGL, что матрицу не нужно транспонировать: наша матрица и OpenGL хранят данные по столбцам.
		*/
		
		// Initialize the model matrix to the identity matrix.
		Matrix.setIdentityM(modelMatrix, 0);
		// Translate the sprite into position.
		Matrix.translateM(modelMatrix, 
				0, 
				position.x * 2 + size.x - 1, 
				position.y * 2 + size.y - 1, 
				_zIndex);
		// This is applied after translateM, so vertices are scaled first and then moved.
		Matrix.scaleM(modelMatrix, 0, size.x, size.y, 1f);
		
		// Multiply the view matrix by the model matrix and store the result
		// in viewModelMatrix, since multiplyMM's result must not overlap its inputs.
		Matrix.multiplyMM(viewModelMatrix, 0, cRenderer.getViewMatrix(), 0, modelMatrix, 0);
		// Multiply the model * view matrix by the projection matrix and store
		// the result in the MVP matrix.
		Matrix.multiplyMM(cRenderer.getMatrix(), 0, cRenderer.getProjectionMatrix(), 0, viewModelMatrix, 0);
		
		// Pass in the matrix.
		glUniformMatrix4fv(uMatrixLocation, 1, false, cRenderer.getMatrix(), 0);
	}
	
	public void Draw(cVector2D position, cVector2D size)
	{
		bindData();
		
		bindMatrix(position, size);
		
        glBindTexture(GLES20.GL_TEXTURE_2D, _id);
        
		
		// The 4 here must match the vertex count in spriteData.
		glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);
	}
	
	public static String getVersion() { return "cObjectTexture version: 0.0.1.1 of the 2017.07.04"; }
}
