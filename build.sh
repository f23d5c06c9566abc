#!/bin/bash -e
# Builds the app with aapt2 and javac and runs its test under Robolectric.
T=$PWD/target; mkdir -p $T; cd $T
echo "<project><modelVersion>4.0.0</modelVersion><groupId>a</groupId><artifactId>a</artifactId><version>1</version><dependencies>$(printf '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>' androidx.appcompat appcompat 1.4.2 aar androidx.coordinatorlayout coordinatorlayout 1.2.0 aar androidx.webkit webkit 1.14.0 aar org.apache.cordova framework 10.1.1 aar org.robolectric robolectric 4.18.1 jar org.robolectric android-all 14-robolectric-10818077 jar junit junit 4.13.2 jar)</dependencies></project>" >pom.xml
mvn -q dependency:copy-dependencies -DoutputDirectory=lib
npm pack -q @capacitor/android@5.7.8 && tar xzf capacitor-android-5.7.8.tgz
C=package/capacitor/src/main; J=$(ls lib/*.jar | tr '\n' :)
for f in lib/*.aar; do d=${f%.aar}; unzip -qo $f -d $d; J+=$d/classes.jar:
[ -d $d/res ] && aapt2 compile --dir $d/res -o $d.zip && R+=" -R $d.zip" && P+=$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-):; done
aapt2 compile --dir $C/res -o cap.zip; aapt2 compile --dir ../src/main/res -o app.zip
aapt2 link --auto-add-overlay -I lib/android-all-* --manifest ../src/main/AndroidManifest.xml$R -R cap.zip -R app.zip -A ../src/main/assets -A $C/assets --java g --custom-package com.getcapacitor.android --extra-packages ${P%:} -o app.apk
javac -d c -cp $J $(find ../src/*/java $C/java g -name *.java)
mkdir -p c/com/android/tools; echo android_resource_apk=$T/app.apk >c/com/android/tools/test_config.properties
java -cp c:../src/test/resources:$J org.junit.runner.JUnitCore ca.fenviria.app.MainActivityTest
