/*
 * Reads a text file from the app's assets and returns its whole content as one string, for JSON
 * data used in choosing a city.
 */
package norleria.com.aljzApp.model.citySelecter;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {

    public GetJsonDataUtil(){

    }
    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        //获取assets资源管理器
        AssetManager assetManager = context.getAssets();
        //通过管理器打开文件并读取
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine drops line endings, so lines are joined with no newline between them;
                // JSON parsing is not affected.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On an IOException, the text read up to that point is returned, which is an empty
            // string if the file could not be opened.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
