package quamevel.lib.opengl;

import android.content.Context;

import static android.opengl.GLES20.*;

class ShaderUtils {
    /**
     * Compiles the shader source read from a raw resource. Returns the shader id, or 0 when it does
     * not compile, after deleting the failed shader.
     */
    public static int createShader(Context context, int type, int shaderRawId)
    {
        String shaderText = FileUtils.readTextFromRaw(context, shaderRawId);
        final int shaderId = glCreateShader(type);
        if (shaderId == 0)
        {
            return 0;
        }
        glShaderSource(shaderId, shaderText);
        glCompileShader(shaderId);
        final int[] compileStatus = new int[1];
        glGetShaderiv(shaderId, GL_COMPILE_STATUS, compileStatus, 0);
        if (compileStatus[0] == 0)
        {
            glDeleteShader(shaderId);
            return 0;
        }
        return shaderId;
    }

    /**
     * Links the two shaders into a program. Returns the program id, or 0 when it does not link,
     * after deleting the failed program.
     */
    public static int createProgram(int vertexShaderId, int fragmentShaderId)
    {
        final int programId = glCreateProgram();
        if (programId == 0)
        {
            return 0;
        }
        glAttachShader(programId, vertexShaderId);
        glAttachShader(programId, fragmentShaderId);
        glLinkProgram(programId);
        final int[] linkStatus = new int[1];
        glGetProgramiv(programId, GL_LINK_STATUS, linkStatus, 0);
        if (linkStatus[0] == 0)
        {
            glDeleteProgram(programId);
            return 0;
        }
        return programId;
    }

    //Версия
    public static String getVersion(){
        return "ShaderUtils version: 0.0.1.1 of the 2017.07.04";
    }
}
